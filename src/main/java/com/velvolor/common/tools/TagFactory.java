package com.velvolor.common.tools;

/**
 * Makes the tags a template configuration knows.
 */
public interface TagFactory {
}
