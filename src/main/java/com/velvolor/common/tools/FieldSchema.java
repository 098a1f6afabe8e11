package com.velvolor.common.tools;

/** Marks a type that describes the fields of a response. */
public interface FieldSchema {
}
