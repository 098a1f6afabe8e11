package com.velvolor.common.tools;

/**
 * Handles the unknown fields of messages: UT as kept in a message, UB while being built.
 */
public interface UnknownFieldSchema<UT, UB> {
}
