package com.velvolor.common.tools;

/**
 * Writer helpers.
 */
public final class WriterSupport {

    /** Converts the text passed through a writer. */
    public interface Converter {
    }
}
