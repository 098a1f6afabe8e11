package com.velvolor.common.tools;

/**
 * Reads a message's fields.
 */
public interface MessageReader {
}
