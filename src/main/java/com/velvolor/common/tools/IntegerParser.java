/*
 * Multiplies the number, or an array's first number, by scale and rounds to the nearest integer:
 * 2.4 at scale 2 gives 5.
 */
package com.velvolor.common.tools;

import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads a number, scaled and rounded.
 */
public class IntegerParser implements ValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(JsonValues.number(reader) * scale);
    }
}
