package com.velvolor.common.tools;

/**
 * The app's cache was cleared.
 */
public class ClearCacheEvent {
}
