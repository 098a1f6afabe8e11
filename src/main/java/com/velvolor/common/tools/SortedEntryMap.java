/*
 * Keeps entries in a TreeMap, so iteration follows key order. The first arraySize entries are
 * reached by index and the rest as overflow, both taken from a fresh sorted copy on each call.
 * makeImmutable blocks put and makes entrySet unmodifiable.
 */
package com.velvolor.common.tools;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A map sorted by its (comparable) keys whose first entries, up to the array size, are reached by
 * index and the rest as overflow entries; once immutable it refuses changes.
 */
public abstract class SortedEntryMap extends AbstractMap<Object, Object> {
    private final int arraySize;
    private final TreeMap<Object, Object> entries = new TreeMap<>();
    private boolean immutable;

    /**
     * The second argument is not kept.
     */
    public SortedEntryMap(int arraySize, Object unused) {
        this.arraySize = arraySize;
    }

    public void makeImmutable() {
        immutable = true;
    }

    public boolean isImmutable() {
        return immutable;
    }

    /**
     * Example: arraySize 2 holding keys 3, 1 and 2 gives 2 array entries (1 and 2) and one
     * overflow entry (3).
     */
    public int getArrayEntryCount() {
        return Math.min(entries.size(), arraySize);
    }

    /**
     * Copies all entries on every call, so each lookup takes time linear in the map's size. An
     * index from getArrayEntryCount upward reaches an overflow entry instead of an array entry.
     */
    public Map.Entry getArrayEntry(int index) {
        return sorted().get(index);
    }

    public Iterable<Map.Entry<Object, Object>> getOverflowEntries() {
        List<Map.Entry<Object, Object>> all = sorted();
        return all.subList(getArrayEntryCount(), all.size());
    }

    @Override
    public Object put(Object key, Object value) {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        // Keys must be comparable with one another under natural ordering, as TreeMap requires,
        // and a null key throws.
        return entries.put(key, value);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        // Once the map is immutable, removal through the entry set or its iterator also throws,
        // which blocks AbstractMap's remove and clear.
        return immutable ? Collections.unmodifiableMap(entries).entrySet() : entries.entrySet();
    }

    private List<Map.Entry<Object, Object>> sorted() {
        return new ArrayList<>(entries.entrySet());
    }
}
