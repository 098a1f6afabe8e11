/*
 * One conversion step from F to T, which may fail with IOException.
 */
package com.velvolor.common.tools;

import java.io.IOException;

/**
 * Turns a value into another form (e.g. an object into a request body).
 */
public interface Converter<F, T> {
    T convert(F value) throws IOException;
}
