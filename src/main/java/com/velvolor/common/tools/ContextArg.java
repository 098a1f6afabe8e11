/*
 * Adds no members; its private constructor blocks instances.
 */
package com.velvolor.common.tools;

/**
 * Another name of AppContextHolder.
 */
public final class ContextArg extends AppContextHolder {
    private ContextArg() {
    }
}
