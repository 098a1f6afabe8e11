/*
 * Presents the keys of a FreeMarker IdentityHashMap as a Set, so membership and removal go by
 * reference identity. Every operation reads or changes the backing map directly.
 */
package com.velvolor.common.tools;

import freemarker.ext.util.IdentityHashMap;

import java.util.AbstractSet;
import java.util.Iterator;

public class IdentityKeySet extends AbstractSet {

    public final IdentityHashMap map;

    public IdentityKeySet(IdentityHashMap map) {
        this.map = map;
    }

    public void clear() {
        map.clear();
    }

    public boolean contains(Object obj) {
        return map.containsKey(obj);
    }

    public Iterator iterator() {
        return map.keySet().iterator();
    }

    public boolean remove(Object obj) {
        // Success is judged by the change in size, which still works when the removed key mapped
        // to null.
        int sizeBefore = map.size();
        map.remove(obj);
        return map.size() != sizeBefore;
    }

    public int size() {
        return map.size();
    }

}
