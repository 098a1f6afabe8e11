package com.velvolor.common.tools;

/**
 * An image view that can display its last image again.
 */
public interface ImageViewHost {
    /** Displays the last requested image again; */
    void redisplay(RedisplayListener listener);
}
