/*
 * Copies length bytes starting at offset into a new array; offset 2 and length 3 copy indices 2 to
 * 4.
 */
package com.velvolor.common.tools;

import java.util.Arrays;

public final class ByteArrayCopier implements RangeCopier {
    @Override
    public final byte[] copyRange(byte[] source, int offset, int length) {
        return Arrays.copyOfRange(source, offset, length + offset);
    }
}
