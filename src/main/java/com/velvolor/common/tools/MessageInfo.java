package com.velvolor.common.tools;

/**
 * What a message factory tells of a message type.
 */
public interface MessageInfo {
}
