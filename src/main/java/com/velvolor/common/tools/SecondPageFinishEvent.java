package com.velvolor.common.tools;

/**
 * Posted when a second-level page (hot list, channel sort, weather, browser) closes.
 */
public class SecondPageFinishEvent {
}
