/*
 * Finds the innermost drawable inside layer and wrapper drawables.
 */
package com.velvolor.common.tools;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

public class DrawableUtils {

    /**
     * The drawable that really shows the image: the last layer of a layer (or transition) drawable
     * and the content of a wrapper, followed down to the end. Null stays null.
     */
    public static Drawable unwrap(Drawable drawable) {
        // Loops because a layer may itself be a wrapper or another layer stack; for example, a
        // TransitionDrawable of a placeholder and then a photo yields the photo.
        while (true) {
            // An empty LayerDrawable is returned as it is rather than indexed.
            if (drawable instanceof LayerDrawable && ((LayerDrawable) drawable).getNumberOfLayers() > 0) {
                LayerDrawable layers = (LayerDrawable) drawable;
                drawable = layers.getDrawable(layers.getNumberOfLayers() - 1);
            } else if (Build.VERSION.SDK_INT >= 23 && drawable instanceof DrawableWrapper) {
                drawable = ((DrawableWrapper) drawable).getDrawable();
            } else {
                return drawable;
            }
        }
    }
}
