/*
 * Declares a memberless marker interface that only tags implementing types.
 */
package com.velvolor.common.tools;

public interface EventMarker {}
