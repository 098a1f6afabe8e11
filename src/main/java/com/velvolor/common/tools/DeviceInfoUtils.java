/*
 * Reads the IMEI, Android ID and Wi-Fi MAC address from system services, turning null into empty
 * text.
 */
package com.velvolor.common.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers; "" when not allowed or unknown.
 */
public final class DeviceInfoUtils {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // A missing permission, a null telephony service or an unsupported call all throw here and
        // give empty text.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Not wrapped in try; only a null result is mapped to empty text.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            // The Wi-Fi service comes from the application context; any exception, including one
            // from a null service, yields empty text.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }
}
