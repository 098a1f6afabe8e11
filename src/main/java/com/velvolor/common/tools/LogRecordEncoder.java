/*
 * Serializes one log record through a ProtoWriter. encode opens an object, calls one small helper
 * per field to write it into a fixed numbered slot, and closes it with finish, whose return value
 * is the record's offset. Each helper pins one field to one slot, for example quitType to 0 and
 * bonusType to 8, so changing a number changes the record layout.
 */
package com.velvolor.common.tools;

/**
 * Writes a record of nine fields and returns the offset of the finished record.
 */
public final class LogRecordEncoder extends RecordWriterBase{
	public static int encode(ProtoWriter writer, long quitType, long reportCnt, int timeHour, int timeMinute, int sceneId, int timeDay, int timeMonth, short resId, byte bonusType) {
        // Reserves ten slots; the nine writes below use slots 0 through 8.
        writer.startObject(10);
        // Fields go in by width, longs first, then ints, the short and the byte, not by slot
        // order.
        writeReportCnt(writer, reportCnt);
        writeQuitType(writer, quitType);
        writeTimeMonth(writer, timeMonth);
        writeTimeDay(writer, timeDay);
        writeSceneId(writer, sceneId);
        writeTimeMinute(writer, timeMinute);
        writeTimeHour(writer, timeHour);
        writeResId(writer, resId);
        writeBonusType(writer, bonusType);
        
        // Closes the object opened by startObject, so it must run after every field write.
        return finish(writer);
    }

    public static void writeReportCnt(ProtoWriter writer, long value) {
        writer.addLong(1, value);
    }

    public static void writeTimeMonth(ProtoWriter writer, int value) {
        writer.addInt(6, value);
    }

    public static void writeSceneId(ProtoWriter writer, int value) {
        writer.addInt(4, value);
    }

    public static void writeTimeDay(ProtoWriter writer, int value) {
        writer.addInt(5, value);
    }

    public static void writeTimeMinute(ProtoWriter writer, int value) {
        writer.addInt(3, value);
    }

    public static void writeQuitType(ProtoWriter writer, long value) {
        writer.addLong(0, value);
    }

    public static void writeTimeHour(ProtoWriter writer, int value) {
        writer.addInt(2, value);
    }

    public static void writeResId(ProtoWriter writer, short value) {
        writer.addShort(7, value);
    }

    public static void writeBonusType(ProtoWriter writer, byte value) {
        writer.addByte(8, value);
    }
    
    public static int finish(ProtoWriter writer) {
        return writer.endObject();
    }
}
