package com.velvolor.common.tools;

/**
 * Writes a record of nine fields and returns the offset of the finished record.
 */
public final class LogRecordEncoder extends RecordWriterBase{
	/**
	 * Returns the offset from endObject. Parameter order does not match slot order: quitType goes
	 * to slot 0 and reportCnt to slot 1.
	 */
	public static int encode(ProtoWriter writer, long quitType, long reportCnt, int timeHour, int timeMinute, int sceneId, int timeDay, int timeMonth, short resId, byte bonusType) {
        writer.startObject(10);
        // Fields are added longs first, then ints, the short and the byte. Each call passes its
        // own slot index, so changing the call order does not renumber fields.
        writeLongField1(writer, reportCnt);
        writeLongField0(writer, quitType);
        writeIntField6(writer, timeMonth);
        writeIntField5(writer, timeDay);
        writeIntField4(writer, sceneId);
        writeIntField3(writer, timeMinute);
        writeIntField2(writer, timeHour);
        writeShortField7(writer, resId);
        writeByteField8(writer, bonusType);
        
        return finish(writer);
    }

    public static void writeLongField1(ProtoWriter writer, long value) {
        writer.addLong(1, value);
    }

    public static void writeIntField6(ProtoWriter writer, int value) {
        writer.addInt(6, value);
    }

    public static void writeIntField4(ProtoWriter writer, int value) {
        writer.addInt(4, value);
    }

    public static void writeIntField5(ProtoWriter writer, int value) {
        writer.addInt(5, value);
    }

    public static void writeIntField3(ProtoWriter writer, int value) {
        writer.addInt(3, value);
    }

    public static void writeLongField0(ProtoWriter writer, long value) {
        writer.addLong(0, value);
    }

    public static void writeIntField2(ProtoWriter writer, int value) {
        writer.addInt(2, value);
    }

    public static void writeShortField7(ProtoWriter writer, short value) {
        writer.addShort(7, value);
    }

    public static void writeByteField8(ProtoWriter writer, byte value) {
        writer.addByte(8, value);
    }
    
    public static int finish(ProtoWriter writer) {
        return writer.endObject();
    }
}
