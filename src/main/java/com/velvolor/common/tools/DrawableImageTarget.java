/*
 * Image target for Drawable values: showDrawable passes the drawable, even null, straight to the
 * wrapped ImageView's setImageDrawable.
 */
package com.velvolor.common.tools;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public class DrawableImageTarget extends ImageViewTarget<Drawable> {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void showDrawable(@Nullable Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
