/*
 * Gives class names as Class.getName reports them: fully qualified, with $ before nested class
 * names.
 */
package com.velvolor.common.tools;

/**
 * Names of classes for display.
 */
public final class ClassNameUtil {
    public static String getName(Class c) {
        return c.getName();
    }

    /**
     * The name of the object's class; "null" for null.
     */
    public static String getName(Object o) {
        return o == null ? "null" : getName(o.getClass());
    }
}
