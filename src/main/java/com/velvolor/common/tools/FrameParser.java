/*
 * Turns a frame count into seconds by dividing by frameRate and ignores scale, so 48 at 24 fps
 * gives 2.0.
 */
package com.velvolor.common.tools;

import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads a frame number counted at the given frame rate, as a time in seconds.
 */
public class FrameParser implements ValueParser<Float> {
    public final int frameRate;

    public FrameParser(int frameRate) {
        this.frameRate = frameRate;
    }

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        // The division is done in float, so a frameRate of 0 gives infinity or NaN rather than an
        // exception.
        return JsonValues.number(reader) / frameRate;
    }
}
