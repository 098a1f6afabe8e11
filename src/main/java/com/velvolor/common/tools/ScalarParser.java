/*
 * Reads one JSON number and multiplies it by scale, so 2.5 with scale 2 gives 5.0; the single
 * shared instance holds no state.
 */
package com.velvolor.common.tools;

import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads a number, scaled.
 */
public class ScalarParser implements ValueParser<Float> {
    public static final ScalarParser INSTANCE = new ScalarParser();

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        return JsonValues.number(reader) * scale;
    }
}
