package com.velvolor.common.tools;

/**
 * An ad event handed to the AdCallbacks forms that take one.
 */
public class AdEvent {
}
