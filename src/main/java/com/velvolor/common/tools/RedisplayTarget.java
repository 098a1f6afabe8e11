package com.velvolor.common.tools;

/** The view an image is displayed in again. */
public interface RedisplayTarget {
}
