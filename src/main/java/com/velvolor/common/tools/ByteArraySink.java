/*
 * Collects the byte arrays passed to writeBytes in an in-memory buffer. drainBytes returns
 * everything written since the previous drain, starts a new empty buffer, and ignores its
 * argument.
 */
package com.velvolor.common.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ByteArraySink extends ByteSink {

    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public ByteArraySink(ByteSink next) {
        super(next);
    }

    @Override
    public final byte[] drainBytes(byte[] read) {
        byte[] bytes = this.buffer.toByteArray();
        try {
            this.buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A fresh buffer makes the next drain return only the bytes written after this one.
        this.buffer = new ByteArrayOutputStream();
        return bytes;
    }

    @Override
    public final void writeBytes(byte[] data) {
        try {
            this.buffer.write(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
