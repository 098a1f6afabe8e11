package com.velvolor.common.tools;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public ZoomableImageController listener;

    public ImageDoubleTapListener(ZoomableImageController controller)
    {
        setListener(controller);
    }

    public void setListener(ZoomableImageController controller) {
        this.listener = controller;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        ZoomableImageController controller = this.listener;
        if (controller == null) {
            return false;
        }
        try {
            float currentScale = controller.getScale();
            float x = ev.getX();
            float y = ev.getY();
            if (currentScale < this.listener.getMediumScale()) {
                controller = this.listener;
                controller.setScale(controller.getMediumScale(), x, y, true);
            } else if (currentScale < this.listener.getMediumScale() || currentScale >= this.listener.getMaximumScale()) {
                controller = this.listener;
                controller.setScale(controller.getMinimumScale(), x, y, true);
            } else {
                controller = this.listener;
                controller.setScale(controller.getMaximumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        ZoomableImageController controller = this.listener;
        if (controller == null) {
            return false;
        }
        ImageView imageView = controller.getImageView();
        if (this.listener.getImageTapListener() != null) {
            RectF displayRect = this.listener.getDisplayRect();
            if (displayRect != null) {
                float x = ev.getX();
                float y = ev.getY();
                if (displayRect.contains(x, y)) {
                    // tap position relative to the displayed image, 0..1 on each axis
                    this.listener.getImageTapListener().onImageTap(imageView, (x - displayRect.left) / displayRect.width(), (y - displayRect.top) / displayRect.height());
                    return true;
                }
            }
        }
        if (this.listener.getViewTapListener() == null) {
            return false;
        }
        this.listener.getViewTapListener().onViewTap(imageView, ev.getX(), ev.getY());
        return false;
    }
}
