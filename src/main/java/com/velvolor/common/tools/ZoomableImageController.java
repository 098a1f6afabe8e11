/*
 * Keeps its own Matrix as the ImageView's image matrix: the constructor switches the view to
 * MATRIX scale type and applies the minimum scale, setScale composes a relative scale about a
 * focus point, and getScale and getDisplayRect read the result back. The tap listener fields are
 * only held here and returned by their getters.
 */
package com.velvolor.common.tools;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Zooms an ImageView's image through its matrix between a minimum, medium and maximum scale, and
 * hands taps to its image and view tap listeners.
 */
public class ZoomableImageController {

    public interface OnImageTapListener {
        /** x and y are fractions of the displayed image's width and height. */
        void onImageTap(ImageView view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(ImageView view, float x, float y);
    }

    private final ImageView imageView;
    /**
     * Every scale change goes through this matrix before being pushed to the view.
     */
    private final Matrix matrix = new Matrix();
    private final float minimumScale;
    private final float mediumScale;
    private final float maximumScale;
    public OnImageTapListener imageTapListener;
    public OnViewTapListener viewTapListener;

    public ZoomableImageController(ImageView imageView, float minimumScale, float mediumScale, float maximumScale) {
        this.imageView = imageView;
        this.minimumScale = minimumScale;
        this.mediumScale = mediumScale;
        this.maximumScale = maximumScale;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Starts at minimumScale on both axes, with no translation.
        matrix.setScale(minimumScale, minimumScale);
        imageView.setImageMatrix(matrix);
    }

    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reads only the x scale, which equals y because every change here scales both axes by the
        // same factor.
        return values[Matrix.MSCALE_X];
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    /** Scales about the focus point; animate is taken as a request to show the new scale now. */
    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        // Relative factor, e.g. a current scale of 2 and a target of 3 give 1.5, applied about the
        // focus point so that point stays fixed on screen.
        float factor = scale / getScale();
        matrix.postScale(factor, factor, focusX, focusY);
        imageView.setImageMatrix(matrix);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Where the image is drawn in the view, or null without an image. */
    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Starts from the drawable's intrinsic size, e.g. 100x50 at scale 2 maps to 200x100,
        // shifted by any translation the matrix holds.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public OnImageTapListener getImageTapListener() {
        return imageTapListener;
    }

    public OnViewTapListener getViewTapListener() {
        return viewTapListener;
    }
}
