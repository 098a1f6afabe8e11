/*
 * URL-encodes a string as UTF-8, which every JVM supports, so the catch does not fire in practice.
 */
package com.velvolor.common.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a string for use in a URL (UTF-8).
 */
public final class StringTransformer {
    public static String transform(String s) {
        try {
            // Example: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
