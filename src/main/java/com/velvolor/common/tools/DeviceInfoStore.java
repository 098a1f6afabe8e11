/*
 * Volatile, so a value set on one thread is seen by all threads; null until set.
 */
package com.velvolor.common.tools;

/**
 * The device description read once per process.
 */
public final class DeviceInfoStore {
    private static volatile String info;

    public static String get() {
        return info;
    }

    public static void set(String value) {
        info = value;
    }
}
