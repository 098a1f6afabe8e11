/*
 * A CacheHolder whose create builds a new, empty raw HashMap; the scope passes straight to the
 * superclass.
 */
package com.velvolor.common.tools;

import java.util.HashMap;

/**
 * A holder whose object is a map, made empty on first use.
 */
public class CacheHolderImpl extends CacheHolder {
    public CacheHolderImpl(int scope) {
        super(scope);
    }

    @Override
    protected Object create() {
        return new HashMap();
    }
}
