/*
 * One method, handle, that receives a Placeholder to act on.
 */
package com.velvolor.common.tools;

/**
 * Deals with a placeholder.
 */
public interface PlaceholderHandler {
    void handle(Placeholder placeholder);
}
