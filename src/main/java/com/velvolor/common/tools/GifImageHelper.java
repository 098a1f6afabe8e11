/*
 * Reads GIF attributes from a view's layout and loads GIF drawables into an ImageView.
 * readGifAttrs builds a ResourceAttrs. Its constructor reads freezesAnimation and loopCount from
 * the GifView styleable, then uses readResId and loadGifResource to replace an android:src or
 * android:background that points to a raw, drawable or mipmap resource with a GifDrawable. A
 * non-negative loop count is then applied to the image and the background where they are
 * GifDrawables. loadGifUri loads from a content Uri, and getDensityScale gives the ratio of screen
 * density to resource density.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.panpf.sketch.gif.R;

import pl.droidsonroids.gif.GifDrawable;

public final class GifImageHelper {

    public static ResourceAttrs readGifAttrs(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // In the layout editor or without attributes the defaults are returned: loop count -1, no
        // freeze, both resource ids 0, and nothing is loaded.
        if (attrs == null || view.isInEditMode()) {
            return new ResourceAttrs();
        }
        final ResourceAttrs resourceAttrs = new ResourceAttrs(view, attrs, defStyleAttr, defStyleRes);
        // A loop count of -1 means none was set, so the drawables are left unchanged; this runs
        // after construction, so the GifDrawables set by readResId are included.
        if (resourceAttrs.loopCount >= 0) {
            setLoopCount(resourceAttrs.loopCount, view.getDrawable());
            setLoopCount(resourceAttrs.loopCount, view.getBackground());
        }
        return resourceAttrs;
    }

    /**
     * Resource type names that readResId and loadGifResource accept as GIF sources.
     */
    public static final List<String> RESOURCE_TYPES = Arrays.asList("raw", "drawable", "mipmap");

    public static class GifAttrs {

        public final int     loopCount             ;
        public boolean       freezesAnimation      ;

        public GifAttrs() {

            freezesAnimation = false;
            loopCount = -1;
        }

        public GifAttrs(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

            final Context context = view.getContext();
            // Layout attribute values override style defaults; attributes that are not set give
            // false and -1.
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyleAttr, defStyleRes);
            freezesAnimation = array.getBoolean(R.styleable.GifView_freezesAnimation, false);
            loopCount = array.getInt(R.styleable.GifView_loopCount, -1);
            array.recycle();
        }
    }

    public static class ResourceAttrs extends GifAttrs {

        public final int backgroundResId     ;
        public final int srcResId            ;

        public ResourceAttrs() {
            this.srcResId = 0;
            this.backgroundResId = 0;
        }

        public ResourceAttrs(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

            super(view, attrs, defStyleAttr, defStyleRes);
            this.srcResId = readResId(view, attrs, true);
            this.backgroundResId = readResId(view, attrs, false);
        }

        public static int readResId(ImageView view, AttributeSet attrs, boolean isSrc) {

            // Returns 0 when the attribute is absent, has another resource type, or was loaded as
            // a GIF; a nonzero id is returned only for a raw, drawable or mipmap resource that
            // could not be loaded as a GIF.
            final int attributeValue = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                                                                 isSrc ? "src" : "background",
                                                                 0);
            if (attributeValue <= 0) {
                return 0;
            }
            final String resourceType = view.getResources().getResourceTypeName(attributeValue);
            if (RESOURCE_TYPES.contains(resourceType)) {
                if (loadGifResource(view, isSrc, attributeValue)) {
                    return 0;
                } else {
                    return attributeValue;
                }
            }
            return 0;
        }
    }

    public static void setLoopCount(int loopCount, Drawable drawable) {

        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).setLoopCount(loopCount);
        }
    }

    /**
     * Sets a GifDrawable as the image or the background and returns true; returns false and leaves
     * the view unchanged when there are no resources, when the type is not accepted, or when the
     * resource cannot be found or read.
     */
    public static boolean loadGifResource(ImageView target, boolean src, int resId) {

        final Resources resources = target.getResources();
        if (resources == null) {
            return false;
        }
        try {

            final String typeName = resources.getResourceTypeName(resId);
            if (!RESOURCE_TYPES.contains(typeName)) {
                return false;
            }
            final GifDrawable gifDrawable = new GifDrawable(resources, resId);
            if (src) {
                target.setImageDrawable(gifDrawable);
            } else {
                target.setBackground(gifDrawable);
            }
            return true;

        } catch (IOException | Resources.NotFoundException ignore) {}
        return false;
    }

    public static boolean loadGifUri(ImageView target, Uri uri) {

        if (uri == null) {
            return false;
        }
        try {
            // Reads the GIF through the content resolver; on IOException the view keeps its
            // drawable and false is returned.
            final GifDrawable gifDrawable =
                    new GifDrawable(target.getContext().getContentResolver(), uri);
            target.setImageDrawable(gifDrawable);
            return true;

        } catch (IOException ignore) {}
        return false;
    }

    /**
     * Example: a resource from a 160 dpi folder shown on a 480 dpi screen gives 3.0.
     * DENSITY_DEFAULT counts as 160, and DENSITY_NONE or an unknown density gives 1.0.
     */
    public static float getDensityScale(Resources resources, int id) {

        final TypedValue value = new TypedValue();
        resources.getValue(id, value, true);
        int src = value.density;
        if (src == TypedValue.DENSITY_DEFAULT) {
            src = DisplayMetrics.DENSITY_DEFAULT;
        } else if (src == TypedValue.DENSITY_NONE) {
            src = 0;
        }
        int current = resources.getDisplayMetrics().densityDpi;
        if (src <= 0 || current <= 0) {
            return 1.0f;
        }
        return (float)current / src;
    }
}
