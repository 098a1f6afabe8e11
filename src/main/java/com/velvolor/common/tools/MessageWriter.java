package com.velvolor.common.tools;

/**
 * Writes a message's fields.
 */
public interface MessageWriter {
}
