/*
 * Saves bitmaps as JPEG at quality 95 and decodes them back from a file path.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap as JPEG; false when it cannot be written.
     */
    public static boolean saveToFile(String path, Bitmap bitmap) {
        // try-with-resources closes the stream even when compress fails; a file that cannot be
        // opened arrives in the catch as an IOException.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static Bitmap loadBitmap(String path) {
        // Returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
}
