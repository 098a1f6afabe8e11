/*
 * Walks the children once, from index 0 up to count - 1; count may be smaller than the array's
 * length.
 */
package com.velvolor.common.tools;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the first count nodes of a child array.
 */
public class TemplateChildEnumeration implements Enumeration {
    private final TemplateNode[] children;
    private final int count;
    private int next;

    public TemplateChildEnumeration(TemplateNode[] children, int count) {
        this.children = children;
        this.count = count;
    }

    @Override
    public boolean hasMoreElements() {
        return next < count;
    }

    @Override
    public Object nextElement() {
        // Past the end it throws NoSuchElementException, as Enumeration requires, instead of
        // reading further into the array.
        if (next >= count) {
            throw new NoSuchElementException();
        }
        return children[next++];
    }
}
