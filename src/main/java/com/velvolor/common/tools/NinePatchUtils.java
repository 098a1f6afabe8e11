/*
 * Turns an image whose one-pixel border carries black markers into a nine-patch drawable at run
 * time. createDrawable loads the asset through loadBitmap and decodeBitmap. decodeBitmap asks
 * buildNinePatchChunk for a chunk built from the border, then crops the border off and attaches
 * the chunk to the cropped bitmap. The chunk is a 32-byte header followed by little-endian x divs,
 * y divs and one colour entry per region. applyPadding writes padding at offsets 12 to 24, and
 * readPadding reads it back. Images without a usable chunk come back as plain bitmaps.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NinePatchUtils {

    public static Drawable createDrawable(Context context, String fileName) throws Exception {

        Bitmap bitmap = loadBitmap(context, fileName);

        // A missing chunk means decodeBitmap returned the image unchanged, so it is wrapped
        // without stretching.
        if (bitmap.getNinePatchChunk()==null)
            return new BitmapDrawable(bitmap);

        // Starts at zero and is filled from the chunk with left, right, top and bottom padding, in
        // that order.
        Rect rect = new Rect(0, 0, 0, 0);
        readPadding(bitmap.getNinePatchChunk(), rect);

        return new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), rect, null);
    }

    // read bytes from assets and convert to bitmap
    public static Bitmap loadBitmap(Context context, String fileName) throws Exception {

        InputStream ims = context.getAssets().open(fileName);

        Bitmap bitmap = decodeBitmap(ims);

        ims.close();

        return bitmap;

    }
// decode Bitmap
    public static Bitmap decodeBitmap(InputStream ims) throws Exception {

        try {

            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            // decodeStream yields null for data it can't decode, and that is turned into an
            // IOException here.
            if (bitmap == null) {
                throw new IOException("not a decodable image");
            }

            byte[] chunk = buildNinePatchChunk(bitmap);

            // A null chunk means building failed, for example because the image is too small to
            // have a border, so the decoded image is used as is.
            if (chunk == null) {
                return bitmap;
            }

            // Only a chunk the platform accepts leads to cropping; otherwise the full image is
            // returned with its border.
            if (NinePatch.isNinePatchChunk(chunk)) {

                // Drops the one-pixel marker border on every side. Div and padding indices were
                // counted from the first interior pixel, so they already match the cropped image.
                Bitmap cropped = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);

                bitmap.recycle();

                // The crop has no chunk of its own, so the built one is attached by reflection:
                // through setNinePatchChunk on P and later, and through the mNinePatchChunk field
                // before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Method m = cropped.getClass().getDeclaredMethod("setNinePatchChunk", byte[].class);
                    m.setAccessible(true);
                    m.invoke(cropped, chunk);
                } else {
                    Field f = cropped.getClass().getDeclaredField("mNinePatchChunk");
                    f.setAccessible(true);
                    f.set(cropped, chunk);
                }

                return cropped;
            } else {
                return bitmap;
            }
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void readPadding(byte[] chunk, Rect rect) {
        rect.left = readIntAt(chunk, 12);
        rect.right = readIntAt(chunk, 16);
        rect.top = readIntAt(chunk, 20);
        rect.bottom = readIntAt(chunk, 24);
    }
// build NinePatch Chunk
    public static byte[] buildNinePatchChunk(Bitmap bitmap) throws IOException {

        try {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // Reserves the 32-byte header. The counts in bytes 0 to 3 and the padding at 12 to 24
            // are filled in later, and any field left alone stays zero.
            for (int i = 0; i < 32; i++) {
                outputStream.write(0);
            }

            int[] xDivs = new int[width - 2];
            // Reads the top row from x 1 to width - 2, leaving out the corners. A width below 3
            // makes this line or the first element access throw, and the catch turns that into
            // null.
            bitmap.getPixels(xDivs, 0, width, 1, 0, width - 2, 1);

            // a div starts wherever the marker colour changes
            int lastColor = 0;

            boolean leftEndBlack = false;
            if (xDivs[0] == Color.BLACK) {
                leftEndBlack = true;
            }

            boolean rightEndBlack = false;
            if (xDivs[xDivs.length - 1] == Color.BLACK) {
                rightEndBlack = true;
            }

            // Starting from colour 0, a div is written at each index where the colour differs from
            // the previous one. Example: the interior row 0,0,black,black,0,0 gives divs 2 and 4.
            int count = 0;
            for (int i = 0; i < xDivs.length; ++i) {
                if (lastColor != xDivs[i]) {
                    lastColor = xDivs[i];
                    writeInt(outputStream, i);
                    ++count;
                }
            }
            // A black run that reaches the right end has no closing change, so the row length
            // closes it. Example: 0,0,0,0,black,black gives divs 4 and 6.
            if (rightEndBlack) {
                writeInt(outputStream, xDivs.length);
                ++count;
            }
            // Regions are the divs plus one, less one for each end that is black. For
            // 0,0,0,0,black,black that is 2 + 1 - 1 = 2, and for 0,0,black,black,0,0 it is 2 + 1 =
            // 3.
            int numXDivs = count;
            count += 1;
            if (leftEndBlack) {
                count -= 1;
            }
            if (rightEndBlack) {
                count -= 1;
            }
            int numXRegions = count;

            int[] yDivs = new int[height - 2];
            // Reads the left column from y 1 to height - 2, one pixel per row, and derives the y
            // divs and regions the same way as the x ones.
            bitmap.getPixels(yDivs, 0, 1, 0, 1, 1, height - 2);
            lastColor = 0;

            boolean topEndBlack = false;
            if (yDivs[0] == Color.BLACK) {
                topEndBlack = true;
            }

            boolean bottomEndBlack = false;
            if (yDivs[yDivs.length - 1] == Color.BLACK) {
                bottomEndBlack = true;
            }

            count = 0;
            for (int i = 0; i < yDivs.length; ++i) {
                if (lastColor != yDivs[i]) {
                    lastColor = yDivs[i];
                    ++count;
                    writeInt(outputStream, i);
                }
            }
            if (bottomEndBlack) {
                writeInt(outputStream, yDivs.length);
                ++count;
            }
            int numYDivs = count;
            count += 1;
            if (topEndBlack) {
                count -= 1;
            }
            if (bottomEndBlack) {
                count -= 1;
            }
            int numYRegions = count;

            // Writes one colour entry per grid region, for example 3 × 3 = 9.
            int numColors = numXRegions * numYRegions;

            for (int i = 0; i < numColors; ++i) {
                writeInt(outputStream, 1);//NO_COLOR
            }

            byte[] array = outputStream.toByteArray();
            // Byte 0 is set to 1, and bytes 1 to 3 hold the div and colour counts, each cut to one
            // byte.
            array[0] = 1;
            array[1] = (byte) numXDivs;
            array[2] = (byte) numYDivs;
            array[3] = (byte) numColors;

            applyPadding(bitmap, array);

            return array;
        } catch (Throwable e) {
        }

        // Any failure while reading pixels or writing the chunk ends here, so callers get null
        // rather than an exception.
        return null;
    }

    public static void applyPadding(Bitmap bitmap, byte[] chunk) {

        // horizontal
        int[] row = new int[bitmap.getWidth() - 2];
        // Reads the bottom row without its corners. The first black pixel's index becomes the left
        // padding at offset 12, and the distance from the last black pixel to the end becomes the
        // right padding at 16.
        bitmap.getPixels(row, 0, row.length, 1, bitmap.getHeight() - 1, row.length, 1);
        for (int i = 0; i < row.length; ++i) {
            if (Color.BLACK == row[i]) {
                writeIntAt(chunk, 12, i);
                break;
            }
        }
        for (int i = row.length - 1; i >= 0; --i) {
            if (Color.BLACK == row[i]) {
                // Example: in a row of 10 whose last black pixel is at 7, this writes 10 - 7 - 1 =
                // 2.
                writeIntAt(chunk, 16, row.length - i - 1);
                break;
            }
        }

        // vertical
        int[] column = new int[bitmap.getHeight() - 2];
        // Reads the right column the same way for the top padding at 20 and the bottom padding at
        // 24. A side with no black pixel keeps the zero from the header.
        bitmap.getPixels(column, 0, 1, bitmap.getWidth() - 1, 1, 1, column.length);
        for (int i = 0; i < column.length; ++i) {
            if (Color.BLACK == column[i]) {
                writeIntAt(chunk, 20, i);
                break;
            }
        }
        for (int i = column.length - 1; i >= 0; --i) {
            if (Color.BLACK == column[i]) {
                writeIntAt(chunk, 24, column.length - i - 1);
                break;
            }
        }
    }

    public static void writeInt(OutputStream stream, int value) throws IOException {
        // Writes the lowest byte first, so 258 becomes 2, 1, 0, 0.
        stream.write((value >> 0) & 0xff);
        stream.write((value >> 8) & 0xff);
        stream.write((value >> 16) & 0xff);
        stream.write((value >> 24) & 0xff);
    }

    public static void writeIntAt(byte[] data, int offset, int value) {
        // Overwrites four bytes in place, lowest first, matching writeInt; offset + 3 must lie
        // inside the array.
        data[offset + 0] = (byte) (value >> 0);
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }

    public static int readIntAt(byte[] data, int offset) {
        // Masks each byte with 0xff before shifting, so negative bytes don't sign-extend; 2, 1, 0,
        // 0 reads back as 258.
        int x = ((data[offset + 0]) & 0xff) << 0;
        x |= ((data[offset + 1]) & 0xff) << 8;
        x |= ((data[offset + 2]) & 0xff) << 16;
        x |= ((data[offset + 3]) & 0xff) << 24;
        return x;
    }

}
