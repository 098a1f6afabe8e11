/*
 * Stores and reads single values in a private SharedPreferences file, picking the typed put or get
 * call from the runtime class name of the value or default. Only String, Integer, Boolean, Float
 * and Long are handled, and the file is opened by name on each call.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences操作工具类
 */
public final class PreferenceUtils {

    /**
     * 存储偏好设置
     *
     * @param context     Context
     * @param sPrefName   偏好文件名
     * @param key         key
     * @param value       要存储的值
     */
    public static void putValue(Context context, String sPrefName,
                                String key, Object value) {
        // A null value throws NullPointerException here. A Double, say, matches no branch, so
        // nothing is put, yet the empty edit is still committed.
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(
                sPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously, so the calling thread waits until the file is saved.
        editor.commit();
    }

    /**
     * 读取偏好设置
     *
     * @param context  Context
     * @param sName    偏好文件名
     * @param key      key
     * @param defValue 默认值
     * @return value
     */
    public static Object getValue(Context context, String sName,
                                  String key, Object defValue) {
        String type = defValue.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(sName,
                Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defValue);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defValue);
        }
        // Reached for any other default type, so the caller gets null rather than its default.
        return null;
    }
}
