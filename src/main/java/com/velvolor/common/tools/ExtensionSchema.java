/*
 * Abstract access to message extensions: find them, read or change them as a FieldSet, write one
 * entry to a Writer, and freeze a message once it is built.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.clearcut.zzdo;
import java.io.IOException;
import java.util.Map;

/**
 * Reads and writes the extensions of messages whose extension descriptors are of type T.
 */
public abstract class ExtensionSchema<T> {
    public abstract int getFieldNumber(Map.Entry<?, ?> entry);

    public abstract FieldSet<T> getExtensions(Object message);

    public abstract void writeField(Writer writer, Map.Entry<?, ?> entry) throws IOException;

    public abstract boolean hasExtensions(zzdo message);

    public abstract FieldSet<T> getMutableExtensions(Object message);

    public abstract void makeImmutable(Object message);
}
