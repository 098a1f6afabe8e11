package com.velvolor.common.tools;

import java.io.IOException;
import java.io.Writer;

/**
 * Forwards writes and flushes; the other Writer write overloads funnel into write(char[], int,
 * int).
 */
public class DelegatingWriter extends Writer {
    public final Writer writer;
    
    public DelegatingWriter(final WriterSupport.Converter converter, final Object lock, final Writer writer) {
        // lock is the object that Writer's own methods synchronize on.
        super(lock);
        this.writer = writer;
    }
    
    @Override
    public void flush() throws IOException {
        this.writer.flush();
    }
    
    @Override
    public void write(final char[] cbuf, final int off, final int len) throws IOException {
        this.writer.write(cbuf, off, len);
    }
    
    // Leaves the underlying writer open.
    @Override
    public void close() {
    }
}
