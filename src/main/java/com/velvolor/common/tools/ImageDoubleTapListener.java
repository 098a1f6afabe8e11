/*
 * Handles taps on a zoomable image through its ZoomableImageController. A double tap steps the
 * zoom to another scale level, centred on the tap point. A confirmed single tap goes to the
 * image-tap listener if it landed on the shown image, and otherwise to the view-tap listener. When
 * no controller is set, both handlers return false.
 */
package com.velvolor.common.tools;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public ZoomableImageController controller;

    public ImageDoubleTapListener(ZoomableImageController controller)
    {
        setController(controller);
    }

    public void setController(ZoomableImageController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        // Reads the field once, so the null check and the calls below use the same controller.
        ZoomableImageController controller = this.controller;
        if (controller == null) {
            return false;
        }
        try {
            float currentScale = controller.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // Zoom steps by scale level: below medium it goes to medium, at or above maximum it
            // goes back to minimum, and any scale from medium up to just below maximum goes to
            // maximum. Each change is animated about the tap point.
            if (currentScale < this.controller.getMediumScale()) {
                controller.setScale(controller.getMediumScale(), x, y, true);
            } else if (currentScale < this.controller.getMediumScale() || currentScale >= this.controller.getMaximumScale()) {
                controller.setScale(controller.getMinimumScale(), x, y, true);
            } else {
                controller.setScale(controller.getMaximumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // The double tap is reported as handled even when the scale call threw the caught
        // exception.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        ZoomableImageController controller = this.controller;
        if (controller == null) {
            return false;
        }
        ImageView imageView = controller.getImageView();
        if (this.controller.getImageTapListener() != null) {
            RectF displayRect = this.controller.getDisplayRect();
            if (displayRect != null) {
                float x = ev.getX();
                float y = ev.getY();
                // A hit on the displayed image is passed on as fractions; for a rect at left 100
                // with width 200, x = 150 gives 0.25.
                if (displayRect.contains(x, y)) {
                    // tap position relative to the displayed image, 0..1 on each axis
                    this.controller.getImageTapListener().onImageTap(imageView, (x - displayRect.left) / displayRect.width(), (y - displayRect.top) / displayRect.height());
                    return true;
                }
            }
        }
        // Taps outside the image, or with no image-tap listener, fall through to the view-tap
        // listener.
        if (this.controller.getViewTapListener() == null) {
            return false;
        }
        this.controller.getViewTapListener().onViewTap(imageView, ev.getX(), ev.getY());
        // The event is still reported as unhandled after the view-tap listener is called.
        return false;
    }
}
