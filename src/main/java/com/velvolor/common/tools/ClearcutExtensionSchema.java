/*
 * Adapts clearcut protobuf messages to the generic ExtensionSchema. Extension values live in the
 * zzjv FieldSet of a zzcg.zzd message, and writeField serializes one entry by switching on its
 * descriptor's declared type. getMutableExtensions swaps an immutable field set for a clone before
 * returning it, so callers can edit extensions even after makeImmutable froze the message's set.
 * hasExtensions decides only by the message's runtime class.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.clearcut.zzbb;
import com.google.android.gms.internal.clearcut.zzcg;
import com.google.android.gms.internal.clearcut.zzdo;

import java.io.IOException;
import java.util.Map;

/**
 * Reads and writes extension fields held in the zzjv field set of zzcg.zzd messages, keyed by
 * zzcg.ExtensionDescriptor descriptors.
 */
public final class ClearcutExtensionSchema extends ExtensionSchema<zzcg.ExtensionDescriptor> {
    @Override public final int getFieldNumber(Map.Entry<?, ?> entry) {
        // The descriptor's number is the field number, here and in every write below.
        return ((zzcg.ExtensionDescriptor) entry.getKey()).number;
    }

    @Override public final FieldSet<zzcg.ExtensionDescriptor> getExtensions(Object message) {
        return ((zzcg.zzd) message).zzjv;
    }

    /**
     * Each case casts the value to the boxed type of its wire type, so a value stored under a
     * mismatched type throws ClassCastException before anything is written. Types with no case
     * fall to the default branch and write nothing.
     */
    @Override public final void writeField(Writer writer, Map.Entry<?, ?> entry) throws IOException {
        zzcg.ExtensionDescriptor descriptor = (zzcg.ExtensionDescriptor) entry.getKey();
        switch (descriptor.type) {
            case DOUBLE:
                writer.writeDouble(descriptor.number, ((Double) entry.getValue()).doubleValue());
                break;
            case FLOAT:
                writer.writeFloat(descriptor.number, ((Float) entry.getValue()).floatValue());
                break;
            case INT64:
                writer.writeInt64(descriptor.number, ((Long) entry.getValue()).longValue());
                break;
            case UINT64:
                writer.writeUInt64(descriptor.number, ((Long) entry.getValue()).longValue());
                break;
            case INT32:
                writer.writeInt32(descriptor.number, ((Integer) entry.getValue()).intValue());
                break;
            case FIXED64:
                writer.writeFixed64(descriptor.number, ((Long) entry.getValue()).longValue());
                break;
            case FIXED32:
                writer.writeFixed32(descriptor.number, ((Integer) entry.getValue()).intValue());
                break;
            case BOOL:
                writer.writeBool(descriptor.number, ((Boolean) entry.getValue()).booleanValue());
                break;
            case UINT32:
                writer.writeUInt32(descriptor.number, ((Integer) entry.getValue()).intValue());
                break;
            case SFIXED32:
                writer.writeSFixed32(descriptor.number, ((Integer) entry.getValue()).intValue());
                break;
            case SFIXED64:
                writer.writeSFixed64(descriptor.number, ((Long) entry.getValue()).longValue());
                break;
            case SINT32:
                writer.writeSInt32(descriptor.number, ((Integer) entry.getValue()).intValue());
                break;
            case SINT64:
                writer.writeSInt64(descriptor.number, ((Long) entry.getValue()).longValue());
                break;
            // Enum values are held as their Integer number and written exactly like an int32
            // field.
            case ENUM:
                writer.writeInt32(descriptor.number, ((Integer) entry.getValue()).intValue());
                break;
            case BYTES:
                writer.writeBytes(descriptor.number, (zzbb) entry.getValue());
                break;
            case STRING:
                writer.writeString(descriptor.number, (String) entry.getValue());
                break;
            // Group and message values get their schema from Protobuf.getInstance().schemaFor on
            // the value's own runtime class, so nested values of different classes each use their
            // own schema.
            case GROUP:
                writer.writeGroup(descriptor.number, entry.getValue(), Protobuf.getInstance().schemaFor(entry.getValue().getClass()));
                break;
            case MESSAGE:
                writer.writeMessage(descriptor.number, entry.getValue(), Protobuf.getInstance().schemaFor(entry.getValue().getClass()));
                break;
            default:
                break;
        }
    }

    public final void setExtensions(Object message, FieldSet<zzcg.ExtensionDescriptor> extensions) {
        ((zzcg.zzd) message).zzjv = extensions;
    }

    /**
     * True only for zzcg.zzd instances; any other message type is reported as having no extension
     * set.
     */
    @Override public final boolean hasExtensions(zzdo message) {
        return message instanceof zzcg.zzd;
    }

    /**
     * Copy-on-write: an immutable set is cloned, stored back on the message and returned, while a
     * mutable set is returned as is. Any throwable, from clone included, leaves through rethrow
     * unchanged.
     */
    @Override public final FieldSet<zzcg.ExtensionDescriptor> getMutableExtensions(Object message) {
        try {
            FieldSet extensions = getExtensions(message);
            if (extensions.isImmutable()) {
                extensions = extensions.clone();
                setExtensions(message, extensions);
            }
            return extensions;
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Freezes the current set, so a later getMutableExtensions call clones it instead of editing
     * it in place.
     */
    @Override public final void makeImmutable(Object message) {
        getExtensions(message).makeImmutable();
    }

    /** Rethrows any throwable, checked ones included, without wrapping it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
