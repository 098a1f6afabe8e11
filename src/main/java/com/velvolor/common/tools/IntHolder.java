/*
 * A mutable box for one int, so several places can share and update it.
 */
package com.velvolor.common.tools;

public class IntHolder {
    public int value;

    public IntHolder(int defaultValue) {
        value = defaultValue;
    }
}
