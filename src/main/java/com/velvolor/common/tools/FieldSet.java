/*
 * Holds extension fields in a HashMap until makeImmutable swaps it for an unmodifiable view. After
 * that, any change must go through clone, whose copy has a fresh HashMap and starts with immutable
 * false.
 */
package com.velvolor.common.tools;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The extension fields of a message by descriptor; once made immutable it is copied to be changed.
 */
public final class FieldSet<T> implements Cloneable {
    private Map<T, Object> fields = new HashMap<>();
    private boolean immutable;

    public boolean isImmutable() {
        return immutable;
    }

    public void makeImmutable() {
        // The guard keeps a second call from wrapping the view a second time.
        if (!immutable) {
            fields = Collections.unmodifiableMap(fields);
            immutable = true;
        }
    }

    /**
     * A mutable copy.
     */
    @Override
    public FieldSet<T> clone() {
        FieldSet<T> copy = new FieldSet<>();
        // A shallow copy: keys and values are shared with this set, but the copy's map is its own.
        copy.fields.putAll(fields);
        return copy;
    }
}
