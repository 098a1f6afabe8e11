/*
 * Prefixes UTF-8 text with its byte count, capped so the count fits in one unsigned byte.
 */
package com.velvolor.common.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes a string as one length byte and at most 255 bytes of UTF-8 (null is written as empty).
 */
public final class DataWriter {

    public static void writeString(ByteArrayOutputStream out, String s) throws IOException {
        byte[] bytes = s == null ? new byte[0] : s.getBytes("UTF-8");
        int length = Math.min(bytes.length, 255);
        // héllo is 6 bytes, so 6 is written, then those 6 bytes.
        out.write(length);
        out.write(bytes, 0, length);
    }
}
