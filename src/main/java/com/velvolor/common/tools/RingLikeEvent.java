package com.velvolor.common.tools;

/**
 * Event posted on the app's bus; it carries no data.
 */
public class RingLikeEvent {
}
