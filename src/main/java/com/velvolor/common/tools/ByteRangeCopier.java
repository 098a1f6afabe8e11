/*
 * Returns a new array holding length bytes of source starting at offset, copied with
 * System.arraycopy.
 */
package com.velvolor.common.tools;

public final class ByteRangeCopier implements RangeCopier {
  @Override public final byte[] copyRange(byte[] source, int offset, int length) {
    byte[] out = new byte[length];
    System.arraycopy(source, offset, out, 0, length);
    return out;
  }
}
