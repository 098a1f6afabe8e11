/*
 * Draws a drawable through a matrix that first fits it, centred, inside the view and then applies
 * a user scale about the view's centre. Pinch gestures and code calls both go through setScale,
 * which clamps the value between MIN_SCALE and MAX_SCALE. The matrix is rebuilt whenever the size,
 * the drawable or the scale changes, and pinches are consumed only while canTouch is set.
 */
package com.components;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that scales its picture round the view's centre, by setScale or, when touch is
 * on, by pinching; each change of scale is reported.
 */
public class TransformableImageView extends ImageView {

    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 10f;

    /**
     * A multiplier on top of the fit scale; at 1 the picture is shown just fitted.
     */
    public float scale = 1f;
    public boolean canTouch;
    public OnScaleChangedListener scaleChangedListener;
    public final ScaleGestureDetector scaleDetector;

    public TransformableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous scale event, so it multiplies
                // the current scale: 2 times 1.1 gives 2.2.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setScaleChangedListener(OnScaleChangedListener listener) {
        this.scaleChangedListener = listener;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        // Clamping comes before the equality check, so pinching further at a limit (10 times 1.2
        // clamps back to 10) changes nothing and notifies nothing.
        newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        if (newScale == scale) return;
        scale = newScale;
        applyMatrix();
        if (scaleChangedListener != null) {
            scaleChangedListener.onScaleChanged(scale);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /**
     * Fits the picture into the view, then scales it round the view's centre.
     */
    public void applyMatrix() {
        // Before layout the width is 0 and nothing is computed; onSizeChanged calls again once the
        // size is known.
        if (getDrawable() == null || getWidth() == 0) return;
        int dw = getDrawable().getIntrinsicWidth(), dh = getDrawable().getIntrinsicHeight();
        Matrix matrix = new Matrix();
        // A drawable without an intrinsic size, such as a plain colour that reports -1, skips the
        // fit and gets only the user scale.
        if (dw > 0 && dh > 0) {
            // The smaller ratio makes the whole picture fit: a 1000×500 image in a 500×500 view
            // gets 0.5, becomes 500×250 and is moved down 125 to be centred.
            float fit = Math.min(getWidth() / (float) dw, getHeight() / (float) dh);
            matrix.postScale(fit, fit);
            matrix.postTranslate((getWidth() - dw * fit) / 2f, (getHeight() - dh * fit) / 2f);
        }
        // Posted after the fit, so the user scale acts on the fitted picture and grows it from the
        // view's middle.
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return super.onTouchEvent(event);
        }
        // Every event goes to the detector and is consumed, so click listeners do not fire while
        // touch is on.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    public interface OnScaleChangedListener {
        void onScaleChanged(float scale);
    }
}
