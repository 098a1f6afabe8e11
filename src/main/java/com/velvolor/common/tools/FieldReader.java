/*
 * Takes a message object and returns the value of one of its fields.
 */
package com.velvolor.common.tools;

/**
 * Reads a field out of a message.
 */
public interface FieldReader {
    Object extractField(Object message);
}
