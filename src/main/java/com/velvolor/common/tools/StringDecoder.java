/*
 * decode returns its argument untouched, null included.
 */
package com.velvolor.common.tools;

/**
 * Stands for the decoder of the strings the code hides; it decodes none and returns its input.
 */
public final class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
