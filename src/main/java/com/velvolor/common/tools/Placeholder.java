package com.velvolor.common.tools;

/**
 * A placeholder that a handler deals with.
 */
public interface Placeholder {
}
