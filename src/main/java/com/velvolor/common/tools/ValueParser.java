/*
 * One parse call reads a single value of type V from the reader, given the scale to apply.
 */
package com.velvolor.common.tools;

import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads one animated value from JSON, scaling lengths by scale.
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
