/*
 * Adapts a FreeMarker TemplateModelIterator to java.util.Iterator, deep-unwrapping each key model
 * into its plain Java value. TemplateModelException is checked and Iterator methods cannot declare
 * it, so it is rethrown as FreeMarker's unchecked UndeclaredThrowableException. remove keeps
 * Iterator's default, which throws UnsupportedOperationException.
 */
package com.velvolor.common.tools;

import freemarker.template.TemplateModelException;
import freemarker.template.TemplateModelIterator;
import freemarker.template.utility.DeepUnwrap;
import freemarker.template.utility.UndeclaredThrowableException;
import java.util.Iterator;

/**
 * Iterates a template hash's keys as plain values.
 */
public class HashKeyIterator implements Iterator {
    public final TemplateHashKeySet keySet;
    public final TemplateModelIterator keys;

    public HashKeyIterator(TemplateHashKeySet keySet, TemplateModelIterator keys) {
        this.keySet = keySet;
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        try {
            return keys.hasNext();
        } catch (TemplateModelException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    @Override
    public Object next() {
        try {
            return DeepUnwrap.unwrap(keys.next());
        } catch (TemplateModelException e) {
            throw new UndeclaredThrowableException(e);
        }
    }
}
