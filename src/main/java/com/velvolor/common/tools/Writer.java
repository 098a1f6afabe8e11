/*
 * Declares one write method per protobuf scalar kind plus bytes, strings, groups and nested
 * messages, each keyed by field number; groups and messages also take a MessageInfo schema
 * alongside the value.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.clearcut.zzbb;

/**
 * Writes message fields by field number in the protobuf wire format.
 */
public interface Writer {
    void writeDouble(int fieldNumber, double value);

    void writeFloat(int fieldNumber, float value);

    void writeInt64(int fieldNumber, long value);

    void writeUInt64(int fieldNumber, long value);

    void writeInt32(int fieldNumber, int value);

    /**
     * In the protobuf wire format the Fixed kinds always take 8 or 4 bytes whatever the value,
     * unlike the varint kinds.
     */
    void writeFixed64(int fieldNumber, long value);

    void writeFixed32(int fieldNumber, int value);

    void writeBool(int fieldNumber, boolean value);

    void writeUInt32(int fieldNumber, int value);

    void writeSFixed32(int fieldNumber, int value);

    void writeSFixed64(int fieldNumber, long value);

    /**
     * In the protobuf wire format the SInt kinds are zigzag encoded, e.g. -1 becomes 1, so small
     * negatives stay short, while the Int kinds write any negative as a ten-byte varint.
     */
    void writeSInt32(int fieldNumber, int value);

    void writeSInt64(int fieldNumber, long value);

    void writeBytes(int fieldNumber, zzbb value);

    void writeString(int fieldNumber, String value);

    void writeGroup(int fieldNumber, Object value, MessageInfo schema);

    void writeMessage(int fieldNumber, Object value, MessageInfo schema);
}
