/*
 * The scope passed to the constructor is one of CustomAttribute's scope constants. toMap returns
 * get's result, and subclasses supply the object by overriding create.
 */
package com.velvolor.common.tools;

import freemarker.core.CustomAttribute;

/**
 * An object kept per scope (environment, template or configuration) of the running template.
 */
public class CacheHolder extends CustomAttribute {
    public CacheHolder(int scope) {
        super(scope);
    }

    /**
     * The object of the current scope; made by create() on first use.
     */
    public Object toMap() {
        return get();
    }
}
