/*
 * Combines ResponseCallback and FieldSchema into one type with no members of its own.
 */
package com.velvolor.common.tools;

public interface DeviceResponseSchema<T> extends ResponseCallback<T>,  FieldSchema {
}
