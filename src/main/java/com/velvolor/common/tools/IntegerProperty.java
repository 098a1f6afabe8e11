/*
 * Privileged action that reads an integer system property, returning defaultValue when the
 * property is unset or not a valid integer.
 */
package com.velvolor.common.tools;

import java.security.PrivilegedAction;

public final class IntegerProperty implements PrivilegedAction {
    public final int defaultValue;
    public final String propertyName;

    public IntegerProperty(String propertyName, int defaultValue) {
        this.propertyName = propertyName;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object run() {
        // The result is a boxed Integer, because run returns Object.
        return Integer.getInteger(this.propertyName, this.defaultValue);
    }
}
