/*
 * Static entry points over Glide. init calls Glide.get on the application context so that the
 * Glide singleton is built early, then returns that context. with just forwards to Glide.with.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Image loading through Glide (configured by the manifest's GlideAPPModule).
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Builds Glide for the app and hands back the application context. */
    public static Context init(Context context) {
        Context app = context.getApplicationContext();
        Glide.get(app);
        return app;
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
