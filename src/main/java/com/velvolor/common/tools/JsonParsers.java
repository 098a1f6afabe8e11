/*
 * Static helpers that turn keyframe data read from a JsonReader into typed animatable values. Each
 * method picks a ValueParser and a scale and hands them to KeyframesParser.parse through
 * parseKeyframes. It then wraps the returned keyframe list in the matching Animatable type. Size
 * and shape values, and scalars by default, are multiplied by Utils.dpScale(); point, integer,
 * color, text and frame values use a scale of 1.
 */
package com.velvolor.common.tools;

import android.support.annotation.Nullable;
import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

public class JsonParsers {

    /**
     * addScale false gives scale 1f, so scalar values stay exactly as read instead of being
     * multiplied by Utils.dpScale().
     */
    public static AnimatableScalarValue parseScalarAnimation(JsonReader reader, Composition composition, boolean addScale) throws IOException {
        return
                new AnimatableScalarValue(
                        parseKeyframes(reader, addScale ? Utils.dpScale() : 1f, composition,
                                ScalarParser.INSTANCE));
    }

    public static AnimatablePointValue parsePointAnimation(JsonReader reader, Composition composition)
            throws IOException {
        return new AnimatablePointValue(parseKeyframes(reader, composition, PointParser.INSTANCE));
    }

    public static AnimatableSizeValue parseSizeAnimation(JsonReader reader, Composition composition)
            throws IOException {
        return new AnimatableSizeValue(
                parseKeyframes(reader, Utils.dpScale(), composition, SizeParser.INSTANCE));
    }

    /**
     * Defaults to dp scaling; callers that need unscaled scalars must use the overload taking
     * addScale.
     */
    public static AnimatableScalarValue parseScalarAnimation(JsonReader reader, Composition composition)
            throws IOException {
        return parseScalarAnimation(reader, composition, true);
    }

    public static AnimatableIntegerValue parseIntegerAnimation(
            JsonReader reader, Composition composition) throws IOException {
        return new AnimatableIntegerValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
    }

    public static AnimatableColorValue parseColorAnimation(JsonReader reader, Composition composition)
            throws IOException {
        return new AnimatableColorValue(parseKeyframes(reader, composition, ColorParser.INSTANCE));
    }

    public static AnimatableShapeValue parseShapeAnimation(
            JsonReader reader, Composition composition) throws IOException {
        return new AnimatableShapeValue(parseKeyframes(reader, Utils.dpScale(), composition, ShapeParser.INSTANCE));
    }

    public static AnimatableTextValue parseTextAnimation(JsonReader reader, Composition composition)
            throws IOException {
        return new AnimatableTextValue(parseKeyframes(reader, composition, TextParser.INSTANCE));
    }

    /**
     * A new FrameParser is built on each call because it carries the given oldFrameRate.
     */
    public static AnimatableFrameValue parseFrameAnimation(JsonReader reader, Composition composition, int oldFrameRate)
            throws IOException {
        return new AnimatableFrameValue(parseKeyframes(reader, composition, new FrameParser(oldFrameRate)));
    }

    /**
     * Unscaled form, identical to the four-argument overload called with scale 1f.
     */
    @Nullable
    public static <T> List<AnimationKeyframe<T>> parseKeyframes(
            JsonReader reader, Composition composition, ValueParser<T> valueParser)
            throws IOException {
        return KeyframesParser.parse(reader, composition, 1f, valueParser);
    }

    /**
     * The scale and composition are handed unchanged to KeyframesParser.parse, which builds the
     * keyframe list.
     */
    @Nullable
    public static <T> List<AnimationKeyframe<T>> parseKeyframes(
            JsonReader reader, float scale, Composition composition, ValueParser<T> valueParser)
            throws IOException {
        return KeyframesParser.parse(reader, composition, scale, valueParser);
    }
}
