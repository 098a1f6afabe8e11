/*
 * One callback method receives an int position and a long timestamp together.
 */
package com.velvolor.common.tools;

/**
 * Told the time of each preview frame (pos counts the frames).
 */
public interface TimestampCallback {
    void onTimestamp(int pos, long timestamp);
}
