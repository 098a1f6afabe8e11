/*
 * Adds nothing to ToastHelper, and its private constructor means it is never instantiated.
 */
package com.velvolor.common.tools;

/**
 * Another name of ToastHelper.
 */
public final class MessageHelper extends ToastHelper {
    private MessageHelper() {
    }
}
