/*
 * Decodes strings through one shared StringCipher, always with the same fixed key.
 */
package com.velvolor.common.tools;

public final class KeyedStringDecoder {
    public static final StringCipher INSTANCE = new StringCipher();

    public static String decodeKeyed(String encoded) {
        return INSTANCE.decode(encoded, "OIudCGkd");
    }
}
