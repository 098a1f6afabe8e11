/*
 * Builds an android Path from a JSON shape object, which may be wrapped in an array. Vertices and
 * tangents are read through points, and consecutive vertices are joined with cubic curves whose
 * control points are each vertex plus its tangent. Every coordinate, tangents included, is
 * multiplied by scale.
 */
package com.velvolor.common.tools;

import android.graphics.Path;
import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a shape: its vertices ("v"), the in and out tangents of each ("i", "o", relative to the
 * vertex) and whether it is closed ("c"), as a path of cubic curves, scaled.
 */
public class ShapeParser implements ValueParser<Path> {
    public static final ShapeParser INSTANCE = new ShapeParser();

    @Override
    public Path parse(JsonReader reader, float scale) throws IOException {
        // When the shape arrives inside an array, it is read from the array's first element;
        // whatever follows is handed to JsonValues.skipRest before the array is closed.
        boolean wrapped = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (wrapped) {
            reader.beginArray();
        }
        boolean closed = false;
        List<float[]> v = null, in = null, out = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "c":
                    closed = reader.nextBoolean();
                    break;
                case "v":
                    v = points(reader, scale);
                    break;
                case "i":
                    in = points(reader, scale);
                    break;
                case "o":
                    out = points(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (wrapped) {
            JsonValues.skipRest(reader);
            reader.endArray();
        }
        Path path = new Path();
        // With no vertices an empty path is returned, and "i" and "o" are never needed.
        if (v == null || v.isEmpty()) {
            return path;
        }
        path.moveTo(v.get(0)[0], v.get(0)[1]);
        int n = v.size();
        // Open shapes draw n-1 curves and closed ones draw n, the last wrapping back to vertex 0
        // through k % n. Example: three closed vertices give k = 1, 2, 3, and k = 3 joins v[2] to
        // v[0] using out[2] and in[0]. Whenever a curve is drawn, "o" and "i" must hold an entry
        // for each vertex used.
        for (int k = 1; k <= (closed ? n : n - 1); k++) {
            float[] from = v.get(k - 1), to = v.get(k % n), o = out.get(k - 1), i = in.get(k % n);
            // Example: from (0,0) with out (3,0) to (10,0) with in (-3,0) gives control points
            // (3,0) and (7,0), ending at (10,0).
            path.cubicTo(from[0] + o[0], from[1] + o[1], to[0] + i[0], to[1] + i[1], to[0], to[1]);
        }
        if (closed) {
            path.close();
        }
        return path;
    }

    /**
     * Reads an array of points in order. For each entry it takes the first two numbers via
     * JsonValues.numbers and multiplies both by scale.
     */
    private static List<float[]> points(JsonReader reader, float scale) throws IOException {
        List<float[]> points = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            float[] xy = JsonValues.numbers(reader, 2);
            points.add(new float[]{xy[0] * scale, xy[1] * scale});
        }
        reader.endArray();
        return points;
    }
}
