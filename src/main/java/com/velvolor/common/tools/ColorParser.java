/*
 * Reads four numbers through JsonValues.numbers and packs them as an Android ARGB int; the scale
 * argument is not used.
 */
package com.velvolor.common.tools;

import android.graphics.Color;
import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads a colour [r, g, b, a], with parts from 0 to 1 (or to 255 when any part is above 1).
 */
public class ColorParser implements ValueParser<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        float[] rgba = JsonValues.numbers(reader, 4);
        float max = Math.max(Math.max(rgba[0], rgba[1]), Math.max(rgba[2], rgba[3]));
        // [1, 0.5, 0, 1] has a max of 1, so factor 255 gives argb(255, 255, 127, 0); the casts
        // truncate.
        float factor = max <= 1f ? 255f : 1f;
        return Color.argb((int) (rgba[3] * factor), (int) (rgba[0] * factor), (int) (rgba[1] * factor), (int) (rgba[2] * factor));
    }
}
