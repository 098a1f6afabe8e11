/*
 * Adds nothing of its own: callers use the inherited static show methods, and the private
 * constructor prevents instances.
 */
package com.velvolor.common.tools;

/**
 * Another name of ToastHelper.
 */
public final class ToastUtils extends ToastHelper {
    private ToastUtils() {
    }
}
