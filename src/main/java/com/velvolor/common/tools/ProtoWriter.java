/*
 * startObject must come before any add call, because it creates the slots. Each add records the
 * slot's offset from the table start and then appends the value through put, which grows the
 * buffer through reserve. Only one table is open at a time, since a new startObject replaces both
 * the start and the slots. Example: startObject(2) at length 0, then addInt(1, 7), gives slots
 * {-1, 0} and length 4. endObject then writes -1, 0 and 2, ends at length 16 and returns 0.
 */
package com.velvolor.common.tools;

import java.util.Arrays;

/**
 * Writes records of numbered fields, little-endian, into a growing byte array.
 * A table (startObject .. endObject) ends with the offset of each of its slots from the table's
 * start (-1 for a slot not written) and the slot count; a struct (reserve, then the write calls)
 * holds its fields in the order written.
 */
public class ProtoWriter {
    private byte[] bytes = new byte[64];
    private int length;
    private int objectStart;
    private int[] slots;

    public void startObject(int numSlots) {
        objectStart = length;
        slots = new int[numSlots];
        // -1 marks a slot that was never written; endObject writes it as four 0xFF bytes.
        Arrays.fill(slots, -1);
    }

    public void addLong(int slot, long value) {
        slots[slot] = length - objectStart;
        put(value, 8);
    }

    public void addInt(int slot, int value) {
        slots[slot] = length - objectStart;
        put(value, 4);
    }

    public void addShort(int slot, short value) {
        slots[slot] = length - objectStart;
        put(value, 2);
    }

    public void addByte(int slot, byte value) {
        slots[slot] = length - objectStart;
        put(value, 1);
    }

    /**
     * Writes the slot table and returns the table's start offset.
     */
    public int endObject() {
        for (int offset : slots) {
            put(offset, 4);
        }
        put(slots.length, 4);
        return objectStart;
    }

    /**
     * Makes room for size more bytes.
     */
    public void reserve(int size) {
        if (length + size > bytes.length) {
            // Grows to double the size or to the exact need, whichever is larger: at 64 bytes with
            // length 62, reserve(4) gives 128.
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, length + size));
        }
    }

    public void writeByte(int slot, byte value) {
        // The slot is not used: struct fields are only appended in call order.
        put(value, 1);
    }

    public void writeShort(int slot, short value) {
        put(value, 2);
    }

    public void writeInt(int slot, int value) {
        put(value, 4);
    }

    public int getLength() {
        return length;
    }


    private void put(long value, int size) {
        reserve(size);
        for (int i = 0; i < size; i++) {
            // Low byte first: put(0x0102, 2) writes 0x02 and then 0x01. A negative value writes
            // its sign-extended bytes.
            bytes[length++] = (byte) (value >> (8 * i));
        }
    }
}
