/*
 * decode ignores the key and returns encoded unchanged.
 */
package com.velvolor.common.tools;

/**
 * The cipher behind KeyedStringDecoder. No decoding is done here: the text comes back as it is.
 */
public class StringCipher {
    public String decode(String encoded, String key) {
        return encoded;
    }
}
