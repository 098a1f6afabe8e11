/*
 * Takes two numbers from JsonValues.numbers and multiplies both by scale; with scale 2, [3, 4]
 * becomes (6, 8).
 */
package com.velvolor.common.tools;

import android.graphics.PointF;
import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads a point [x, y], scaled.
 */
public class PointParser implements ValueParser<PointF> {
    /**
     * Stateless, so one shared instance serves all callers.
     */
    public static final PointParser INSTANCE = new PointParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        float[] xy = JsonValues.numbers(reader, 2);
        return new PointF(xy[0] * scale, xy[1] * scale);
    }
}
