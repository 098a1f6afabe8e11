/*
 * Reads two numbers as percentages and turns them into scale factors, multiplied by scale.
 */
package com.velvolor.common.tools;

import android.graphics.PointF;
import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads a scale [x%, y%] as factors, scaled.
 */
public class SizeParser implements ValueParser<PointF> {
    public static final SizeParser INSTANCE = new SizeParser();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        float[] xy = JsonValues.numbers(reader, 2);
        // Example: [50, 200] with scale 2 gives (1.0, 4.0); with scale 1 it gives (0.5, 2.0).
        return new PointF(xy[0] / 100f * scale, xy[1] / 100f * scale);
    }
}
