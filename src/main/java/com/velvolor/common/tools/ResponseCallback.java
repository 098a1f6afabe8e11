package com.velvolor.common.tools;

/** Marks a callback for a response of type T; DeviceResponseSchema joins it with FieldSchema. */
public interface ResponseCallback<T> {
}
