/*
 * Glide calls applyOptions while building its singleton, and this module sets the disk cache and
 * the default decode format there; registerComponents adds nothing.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide set-up, found by Glide through the manifest's meta-data: a 100 MB disk cache
 * named "image_cache" and RGB_565 bitmaps, which halve the memory of photos.
 */
@SuppressWarnings("deprecation")
public class BaseGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The cache lives in the app's internal cache directory; the 100L literal keeps the
        // byte-count product in long arithmetic.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", 100L * 1024 * 1024));
        // PREFER_RGB_565 is only a preference: images with transparency still decode with an alpha
        // channel.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
