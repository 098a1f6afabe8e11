/*
 * Abstract contract, with no implementations, for handling extension data and map entries of
 * messages whose type T is bounded by zzfr<T>.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.vision.zzeo;
import com.google.android.gms.internal.vision.zzfk;
import com.google.android.gms.internal.vision.zzfr;
import com.google.android.gms.internal.vision.zzhf;

import java.io.IOException;
import java.util.Map;

/**
 * Subclasses supply every operation: checking, getting and clearing extensions, reading one
 * extension by its number, sizing and writing map entries, and merging input into an extension
 * container.
 */
public abstract class MessageSchema<T extends zzfr<T>> {
    public abstract boolean hasExtensions(zzhf message);

    public abstract ExtensionSchema<T> getExtensions(Object message);

    public abstract ExtensionSchema<T> getExtensionsOrNull(Object message);

    public abstract void clearExtensions(Object message);

    public abstract Object readExtension(zzfk extensionRegistry, zzhf message, int number);

    /**
     * Gives a size for one map entry, which pairs with writeMapEntry writing that same entry.
     */
    public abstract int computeEntrySize(Map.Entry<?, ?> entry);

    public abstract void writeMapEntry(MessageWriter writer, Map.Entry<?, ?> entry) throws IOException;

    /**
     * Both merge methods take the same container, registry and ExtensionSchema and differ only in
     * the source they read from.
     */
    public abstract void mergeFromReader(MessageReader reader, Object extensionContainer, zzfk extensionRegistry, ExtensionSchema<T> extensionSchema) throws IOException;

    public abstract void mergeFromLite(zzeo input, Object extensionContainer, zzfk extensionRegistry, ExtensionSchema<T> extensionSchema) throws IOException;

    /**
     * Receives an unknown-field container of type UB and returns a UB, so callers should keep the
     * returned container.
     */
    public abstract <UT, UB> UB mergeUnknownFields(MessageReader reader, Object extensionContainer, zzfk extensionRegistry, ExtensionSchema<T> extensionSchema, UB unknownContainer, UnknownFieldSchema<UT, UB> unknownSchema) throws IOException;
}
