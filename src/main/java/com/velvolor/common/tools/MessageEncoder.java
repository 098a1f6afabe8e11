/*
 * Writes one record of four values plus a constant start value of 2 into a ProtoWriter and returns
 * the writer's length; each helper writes one value at a fixed slot index.
 */
package com.velvolor.common.tools;

public final class MessageEncoder extends RecordWriterBase {

    /**
     * Parameters map to slots as follows: offset goes to 3 through writeCount, item to 2, id to 1,
     * and length to 4 through writeFlag.
     */
    public static int encodeRecord(ProtoWriter protoWriter, int id, int item, int offset, short length) {

        protoWriter.reserve(5);

        // Fields are written from slot 3 down to slot 1, then slot 4, with the start byte in slot 0
        // written last.
        writeCount(protoWriter, offset);
        writeIndex(protoWriter, item);
        writeId(protoWriter, id);
        writeFlag(protoWriter, length);

        writeStart(protoWriter);
        return finish(protoWriter);
    }

    public static int finish(ProtoWriter protoWriter) {

        return protoWriter.getLength();
    }

    public static void writeStart(ProtoWriter protoWriter) {

        final byte b = 2;
        protoWriter.writeByte(0, b);
    }

    public static void writeFlag(ProtoWriter protoWriter, short value) {

        protoWriter.writeShort(4, value);
    }

    public static void writeId(ProtoWriter protoWriter, int value) {

        protoWriter.writeInt(1, value);
    }

    public static void writeCount(ProtoWriter protoWriter, int value) {

        protoWriter.writeInt(3, value);
    }

    public static void writeIndex(ProtoWriter protoWriter, int value) {

        protoWriter.writeInt(2, value);
    }
}
