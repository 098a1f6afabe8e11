/*
 * Thread-safe text accumulator; every method locks the instance, so appends from several threads
 * never interleave with a write-out.
 */
package com.velvolor.common.tools;

import java.io.IOException;
import java.io.Writer;

/**
 * Log lines waiting to be written.
 */
public class LogBuffer {
    private final StringBuilder text = new StringBuilder();

    public synchronized void append(String line) {
        text.append(line);
    }

    public synchronized int size() {
        return text.length();
    }

    /** Writes the buffered text through chunk, then flushes the writer. */
    public synchronized void writeTo(Writer writer, char[] chunk) throws IOException {
        // Copies the text through the caller's chunk array: 10 characters with a 4-character chunk
        // are written as 4, 4 and then 2. An empty buffer only flushes. The text is left in place,
        // so clear must follow a write.
        for (int start = 0; start < text.length(); start += chunk.length) {
            int end = Math.min(text.length(), start + chunk.length);
            text.getChars(start, end, chunk, 0);
            writer.write(chunk, 0, end - start);
        }
        writer.flush();
    }

    public synchronized void clear() {
        text.setLength(0);
    }
}
