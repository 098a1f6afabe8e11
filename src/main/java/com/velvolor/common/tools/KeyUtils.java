/*
 * makeKey returns 32 lowercase hex characters of the MD5 digest of the name's UTF-8 bytes, where
 * %02x keeps leading zeros. If hashing fails, or the name is null, the name is returned as it
 * came.
 */
package com.velvolor.common.tools;

import java.security.MessageDigest;

/**
 * Storage keys: the hex MD5 of a name.
 */
public final class KeyUtils {

    public static String makeKey(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return name;
        }
    }
}
