/*
 * number and numbers read numeric values from a JsonReader whether they stand alone or open an
 * array. Both leave the reader just past what they consumed, so callers can go on with the next
 * name or element. numbers also works when the caller has already entered the array.
 */
package com.velvolor.common.tools;

import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;

/**
 * Reads the numbers animation JSON holds, given either bare or as the start of an array.
 */
final class JsonValues {
    /**
     * A number, or the first number of an array (the rest skipped).
     */
    static float number(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        // Only the first element is used. The others are skipped so that endArray finds the reader
        // at the closing bracket, so [3, 4] yields 3.
        skipRest(reader);
        reader.endArray();
        return value;
    }

    /**
     * The first count numbers of an array, or of the array the reader is already in; the rest
     * are skipped.
     */
    static float[] numbers(JsonReader reader, int count) throws IOException {
        boolean array = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (array) {
            reader.beginArray();
        }
        float[] values = new float[count];
        // A short array leaves the remaining slots at 0: count 3 on [1, 2] gives {1, 2, 0}.
        for (int i = 0; i < count && reader.hasNext(); i++) {
            values[i] = (float) reader.nextDouble();
        }
        // When the reader was already inside an array, its leftovers are still skipped, but
        // endArray is left to the caller.
        skipRest(reader);
        if (array) {
            reader.endArray();
        }
        return values;
    }

    static void skipRest(JsonReader reader) throws IOException {
        while (reader.hasNext()) {
            reader.skipValue();
        }
    }
}
