/*
 * parse walks the property object and keeps only its "k" entry. That entry comes in one of three
 * shapes: a bare value, an array of numbers for one static value, or an array of keyframe objects
 * read by parseKeyframe. A second pass then links each keyframe to the next, so callers get end
 * frames and end values filled in. Values go through the given ValueParser with scale, and easing
 * points go through JsonValues.
 */
package com.velvolor.common.tools;

import android.graphics.PointF;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an animated property {"k": ...}: either one static value or a list of keyframes
 * {"t": start frame, "s": start value, "e": end value, "o"/"i": easing control points,
 * "h": 1 to hold}. Each keyframe ends where the next starts.
 */
public final class KeyframesParser {
    public static <T> List<AnimationKeyframe<T>> parse(JsonReader reader, Composition composition, float scale, ValueParser<T> valueParser) throws IOException {
        List<AnimationKeyframe<T>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys other than "k" are skipped whole, in whatever order they come.
            if (!"k".equals(reader.nextName())) {
                reader.skipValue();
            } else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                // A static keyframe has no composition, end value or interpolator, and starts at
                // frame 0.
                keyframes.add(new AnimationKeyframe<>(null, valueParser.parse(reader, scale), null, null, 0f, null));
            } else {
                reader.beginArray();
                // Peeking after beginArray tells an array of numbers from a list of keyframe
                // objects.
                if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                    // A static value given as an array of numbers: the reader is inside it.
                    keyframes.add(new AnimationKeyframe<>(null, valueParser.parse(reader, scale), null, null, 0f, null));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(parseKeyframe(reader, composition, scale, valueParser));
                    }
                }
                // Both branches close the array here, so the value parser must stop before the
                // closing bracket.
                reader.endArray();
            }
        }
        reader.endObject();
        // Stops one short, so the last keyframe keeps the end frame and end value its constructor
        // set. For keyframes at t 0 and 30, the first gets endFrame 30 and, if it has no "e", the
        // second's "s" as its end value.
        for (int i = 0; i < keyframes.size() - 1; i++) {
            AnimationKeyframe<T> keyframe = keyframes.get(i), next = keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            // An explicit "e" wins; only a missing one takes the next start value, so a hold
            // keyframe keeps its start as its end.
            if (keyframe.endValue == null) {
                keyframe.endValue = next.startValue;
            }
        }
        return keyframes;
    }

    private static <T> AnimationKeyframe<T> parseKeyframe(JsonReader reader, Composition composition, float scale, ValueParser<T> valueParser) throws IOException {
        // These defaults apply when a key is absent: frame 0, no values, no easing points and no
        // hold.
        float startFrame = 0f;
        T startValue = null, endValue = null;
        PointF out = null, in = null;
        boolean hold = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e":
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "o":
                    out = controlPoint(reader);
                    break;
                case "i":
                    in = controlPoint(reader);
                    break;
                case "h":
                    // Only 1 counts as hold; any other integer means the value is interpolated.
                    hold = reader.nextInt() == 1;
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        Interpolator interpolator;
        // Hold overrides "e" and any easing points, so the value stays at its start until the next
        // keyframe.
        if (hold) {
            endValue = startValue;
            interpolator = new LinearInterpolator();
        } else if (out != null && in != null) {
            interpolator = PathInterpolatorCompat.create(out.x, out.y, in.x, in.y);
        } else {
            interpolator = new LinearInterpolator();
        }
        // Unlike static values, keyframes carry the composition; endFrame is filled in later by
        // parse.
        return new AnimationKeyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
    }

    /**
     * An easing control point {"x": .., "y": ..}, each given as a number or a one-number array.
     */
    private static PointF controlPoint(JsonReader reader) throws IOException {
        // An x or y that is missing stays 0.
        PointF point = new PointF();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("x".equals(name)) {
                // JsonValues.number accepts both forms, so {"x": [0.5]} and {"x": 0.5} give the
                // same point.
                point.x = JsonValues.number(reader);
            } else if ("y".equals(name)) {
                point.y = JsonValues.number(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return point;
    }
}
