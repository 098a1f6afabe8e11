/*
 * Collector that reads the UMENG_APPKEY meta-data entry from this app's own application info and
 * stores it in the JSON under "appkey". collect always returns true.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengAppKeyInfo extends InfoCollector {

    public Context context;

    public UmengAppKeyInfo(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean collect(JSONObject object) throws JSONException {
        String appkey = null;
        String PACKAGE_NAME = context.getPackageName();
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(PACKAGE_NAME,
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (metaData == null) {
            // Missing meta-data, including after a failed package lookup, still reports success
            // without touching the JSON.
            return true;
        }
        String KEY = "UMENG_APPKEY";
        // KEY is a fixed non-empty string, so this branch always runs; an absent entry leaves
        // appkey null.
        if (!TextUtils.isEmpty(KEY)) {
            appkey = metaData.getString(KEY);
            object.put("appkey", appkey);
        }
        return true;
    }
}
