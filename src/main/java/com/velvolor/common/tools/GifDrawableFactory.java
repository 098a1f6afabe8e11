/*
 * Creates animated GIF drawables for the Sketch image loader, after first confirming that the GIF
 * support classes can be loaded. The check runs at most once per process while it succeeds and is
 * cached in a static three-state field. Every factory overload calls ensureGifLibrary before
 * constructing SketchGifDrawableImpl, so a missing library surfaces as
 * NotFoundGifLibraryException. The five overloads differ only in the image source: an asset, a
 * byte array, a file, a resource id or a content URI.
 */
package com.velvolor.common.tools;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import me.panpf.sketch.cache.BitmapPool;
import me.panpf.sketch.decode.NotFoundGifLibraryException;
import me.panpf.sketch.drawable.SketchGifDrawableImpl;
import me.panpf.sketch.request.ImageFrom;

public class GifDrawableFactory {
    // 0 = not checked yet, 1 = available, -1 = missing
    public static int gifLibraryStatus;

    /**
     * Throws when the probe has recorded either class as missing; otherwise returns with no
     * effect.
     */
    public static void ensureGifLibrary() throws NotFoundGifLibraryException {
        if (!isGifLibraryAvailable()) {
            throw new NotFoundGifLibraryException();
        }
    }

    public static boolean isGifLibraryAvailable() {
        // Double-checked: once a result is cached the lock is skipped, and the second check inside
        // stops two threads from both probing.
        if (gifLibraryStatus == 0) {
            synchronized (GifDrawableFactory.class) {
                if (gifLibraryStatus == 0) {
                    try {
                        // Both classes must load; if the first is missing, the second is never
                        // tried and the status becomes -1.
                        Class.forName("me.panpf.sketch.gif.BuildConfig");
                        Class.forName("pl.droidsonroids.gif.GifDrawable");
                        gifLibraryStatus = 1;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        // A missing library is remembered as -1, so later calls return false
                        // without probing again or printing another stack trace.
                        gifLibraryStatus = -1;
                    }
                }
            }
        }
        return gifLibraryStatus == 1;
    }

    public static GifDrawableHandle createGifDrawable(String key, String uri, ImageDisplayOptions displayOptions, ImageFrom imageFrom, BitmapPool bitmapPool, AssetManager assetManager, String fileName) throws IOException, NotFoundGifLibraryException {
        // Checked first so no drawable is constructed once the probe has recorded -1; the same
        // guard opens every overload below.
        ensureGifLibrary();
        return new SketchGifDrawableImpl(key, uri, displayOptions, imageFrom, bitmapPool, assetManager, fileName);
    }

    public static GifDrawableHandle createGifDrawable(String key, String uri, ImageDisplayOptions displayOptions, ImageFrom imageFrom, BitmapPool bitmapPool, byte[] imageData) throws IOException, NotFoundGifLibraryException {
        ensureGifLibrary();
        return new SketchGifDrawableImpl(key, uri, displayOptions, imageFrom, bitmapPool, imageData);
    }

    public static GifDrawableHandle createGifDrawable(String key, String uri, ImageDisplayOptions displayOptions, ImageFrom imageFrom, BitmapPool bitmapPool, File imageFile) throws IOException, NotFoundGifLibraryException {
        ensureGifLibrary();
        return new SketchGifDrawableImpl(key, uri, displayOptions, imageFrom, bitmapPool, imageFile);
    }

    /**
     * Besides the library check, this overload declares Resources.NotFoundException for a resource
     * id that cannot be found.
     */
    public static GifDrawableHandle createGifDrawable(String key, String uri, ImageDisplayOptions displayOptions, ImageFrom imageFrom, BitmapPool bitmapPool, Resources res, int id) throws Resources.NotFoundException, IOException, NotFoundGifLibraryException {
        ensureGifLibrary();
        return new SketchGifDrawableImpl(key, uri, displayOptions, imageFrom, bitmapPool, res, id);
    }

    public static GifDrawableHandle createGifDrawable(String key, String uri, ImageDisplayOptions displayOptions, ImageFrom imageFrom, BitmapPool bitmapPool, ContentResolver contentResolver, Uri imageUri) throws IOException, NotFoundGifLibraryException {
        ensureGifLibrary();
        return new SketchGifDrawableImpl(key, uri, displayOptions, imageFrom, bitmapPool, contentResolver, imageUri);
    }
}
