/*
 * The ImageView is fixed at construction; each subclass decides in showDrawable how a loaded Z is
 * put into it.
 */
package com.velvolor.common.tools;

import android.widget.ImageView;

/**
 * Shows loaded images of type Z in an ImageView.
 */
public abstract class ImageViewTarget<Z> {
    public final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    public abstract void showDrawable(Z resource);
}
