/*
 * Final holder for a static method that does nothing when called.
 */
package com.velvolor.common.tools;

public final class EmptyTasks {

    public static void noop() {
    }
}
