/*
 * Prepends a serialized device-information header to each payload; the next packer is handed to
 * the base class. buildDeviceInfo writes a version string built from the two static fields, the
 * platform name, app name and version, build manufacturer, model and device, network type and
 * device identifiers through DataWriter.writeString, then a zero byte.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;

public final class DeviceInfoPacker extends BasePacker {

    public static int sdkBuildCode = 13;
    public static int sdkVersion=6;

    public Context appContext;

    // Prepends the device info header to the given payload.
    @Override
    public final byte[] packWithDeviceInfo(byte[] src) {
        byte[] deviceInfo = buildDeviceInfo(appContext);
        byte[] packBody = new byte[deviceInfo.length + src.length];
        System.arraycopy(deviceInfo, 0, packBody, 0, deviceInfo.length);
        System.arraycopy(src, 0, packBody, deviceInfo.length, src.length);
        return packBody;
    }

    public DeviceInfoPacker(Context context, BasePacker next) {
        super(next);
        appContext=context;
    }

    public static byte[] buildDeviceInfo(Context context) {
        // Stays empty if any write throws, because the stream bytes are taken only after every
        // field is written, so a failure yields a zero-length header and packWithDeviceInfo
        // returns a plain copy of the payload.
        byte[] result = new byte[0];
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        try {
            DataWriter.writeString(stream, "1.2." + sdkBuildCode + "." + sdkVersion);
            DataWriter.writeString(stream, "Android");
            DataWriter.writeString(stream, DeviceUtils.getAppName(context));
            DataWriter.writeString(stream, DeviceUtils.getAppVersionName(context));
            DataWriter.writeString(stream, DeviceUtils.getAppVersionCode(context));
            DataWriter.writeString(stream, Build.MANUFACTURER);
            DataWriter.writeString(stream, Build.MODEL);
            DataWriter.writeString(stream, Build.DEVICE);
            DataWriter.writeString(stream, DeviceUtils.getNetworkType(context));
            DataWriter.writeString(stream, DeviceInfoUtils.getImei(context));

            DataWriter.writeString(stream, DeviceInfoUtils.getAndroidId(context));
            DataWriter.writeString(stream, DeviceInfoUtils.getMacAddress(context));
            // A single zero byte closes the header after the last field.
            byte[] terminator = new byte[]{0};
            stream.write(terminator);
            result = stream.toByteArray();
        } catch (Throwable e) {
            ErrorReporter.report(e, "sm", "gh");
        } finally {
            try {
                stream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        return result;
    }
}
