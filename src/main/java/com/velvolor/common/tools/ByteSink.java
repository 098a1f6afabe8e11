/*
 * Each link keeps its successor. Subclasses accept written bytes, and when drained they return
 * bytes given the bytes read.
 */
package com.velvolor.common.tools;

/**
 * A link of a chain that collects bytes and gives them up when drained.
 */
public abstract class ByteSink {
    public final ByteSink next;

    public ByteSink(ByteSink next) {
        this.next = next;
    }

    public abstract byte[] drainBytes(byte[] read);

    public abstract void writeBytes(byte[] data);
}
