/*
 * Joins four Build fields with slashes as maker/model/device/release, read afresh on every call.
 */
package com.velvolor.common.tools;

import android.os.Build;

/**
 * Reads the device description: maker, model, device and Android version.
 */
public final class DeviceInfoReader {

    public static String read() {
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.DEVICE + "/" + Build.VERSION.RELEASE;
    }
}
