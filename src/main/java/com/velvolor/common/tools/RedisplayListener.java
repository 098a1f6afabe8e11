/*
 * One callback that receives a key and the RedisplayTarget it concerns.
 */
package com.velvolor.common.tools;

public interface RedisplayListener {
    void onPreRedisplay(String key, RedisplayTarget target);
}
