/*
 * Runs on the caller's thread, and callback must be set before detect. detect reads one pixel row
 * per sampled line, tests each sampled pixel with isSkin and grows a box around the hits; the list
 * holds one face with its skin share, or none.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a face on the device by its skin tone: the pixels that pass the RGB skin rule are
 * counted on a grid; when they cover at least MIN_SKIN_SHARE of the photo, their bounding box is
 * the face. At most one face is reported.
 */
public class FaceDetector {

    public static final float MIN_SKIN_SHARE = 0.08f;

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void detect(Bitmap bitmap) {
        if (bitmap == null) {
            callback.onDetectError(new IllegalArgumentException("no bitmap"));
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Takes about 100 samples along the shorter side: a 1080 x 1920 photo gets step 10, which
        // is about 108 x 192 samples.
        int step = Math.max(1, Math.min(w, h) / 100);
        int[] row = new int[w];
        int skin = 0, total = 0;
        // Starts inverted so that the first hit sets all four edges; right stays -1 if nothing
        // matches.
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y += step) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x += step) {
                total++;
                if (isSkin(row[x])) {
                    skin++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        List<DetectedFace> faces = new ArrayList<>();
        if (total > 0 && skin >= total * MIN_SKIN_SHARE) {
            // The edges are sample coordinates, so the box can fall short of the skin area by up
            // to step - 1 pixels; the +1 makes right and bottom exclusive.
            faces.add(new DetectedFace(new Rect(left, top, right + 1, bottom + 1), skin / (float) total));
        }
        callback.onFacesDetected(faces);
    }

    /**
     * The classic RGB skin rule (Kovac et al.) for daylight photos.
     */
    public static boolean isSkin(int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        // Alpha is ignored; for example, (200, 150, 120) passes every test, while grey (150, 150,
        // 150) fails on r - g.
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    public interface Callback {
        void onFacesDetected(List<DetectedFace> faces);

        void onFacesUpdated(List<DetectedFace> faces);

        void onDetectError(Exception e);
    }
}
