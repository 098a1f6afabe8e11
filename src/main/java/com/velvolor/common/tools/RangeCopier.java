/*
 * Implementations take length bytes starting at offset and return them.
 */
package com.velvolor.common.tools;

/**
 * Copies a range of a byte array into a new array.
 */
public interface RangeCopier {
    byte[] copyRange(byte[] source, int offset, int length);
}
