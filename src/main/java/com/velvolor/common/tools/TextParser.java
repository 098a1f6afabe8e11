/*
 * Reads one JSON object and returns the value under "t", skipping every other key.
 */
package com.velvolor.common.tools;

import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads the text ("t") of a text document.
 */
public class TextParser implements ValueParser<String> {
    public static final TextParser INSTANCE = new TextParser();

    @Override
    public String parse(JsonReader reader, float scale) throws IOException {
        // Stays null when no "t" key appears; if "t" appears more than once, the last value wins.
        String text = null;
        reader.beginObject();
        while (reader.hasNext()) {
            if ("t".equals(reader.nextName())) {
                text = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return text;
    }
}
