/*
 * Stand-in for the sketch-gif library's SketchGifDrawableImpl (me.panpf.sketch.drawable; not served):
 * a GifDrawable made from an asset, bytes, a file, a resource or a content Uri.
 */
package me.panpf.sketch.drawable;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import com.velvolor.common.tools.GifDrawableHandle;
import com.velvolor.common.tools.ImageDisplayOptions;

import java.io.File;
import java.io.IOException;

import me.panpf.sketch.cache.BitmapPool;
import me.panpf.sketch.request.ImageFrom;
import pl.droidsonroids.gif.GifDrawable;

public class SketchGifDrawableImpl extends GifDrawable implements GifDrawableHandle {
    /**
     * Key, uri, display options, origin and pool are ignored here, whereas Sketch keeps them for
     * the drawable's getters and reuses bitmaps from the pool.
     */
    public SketchGifDrawableImpl(String key, String uri, ImageDisplayOptions imageAttrs, ImageFrom imageFrom, BitmapPool bitmapPool, AssetManager assets, String fileName) throws IOException {
        super(assets, fileName);
    }

    public SketchGifDrawableImpl(String key, String uri, ImageDisplayOptions imageAttrs, ImageFrom imageFrom, BitmapPool bitmapPool, byte[] bytes) throws IOException {
        super(bytes);
    }

    public SketchGifDrawableImpl(String key, String uri, ImageDisplayOptions imageAttrs, ImageFrom imageFrom, BitmapPool bitmapPool, File file) throws IOException {
        super(file);
    }

    public SketchGifDrawableImpl(String key, String uri, ImageDisplayOptions imageAttrs, ImageFrom imageFrom, BitmapPool bitmapPool, Resources res, int id) throws IOException {
        super(res, id);
    }

    public SketchGifDrawableImpl(String key, String uri, ImageDisplayOptions imageAttrs, ImageFrom imageFrom, BitmapPool bitmapPool, ContentResolver resolver, Uri imageUri) throws IOException {
        super(resolver, imageUri);
    }
}
