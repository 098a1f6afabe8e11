/*
 * A base class whose hooks do nothing. Subclasses override only what they need, and a true from
 * either boolean hook asks the view to redraw.
 */
package com.velvolor.common.tools;

/**
 * A piece of behaviour plugged into an image view, told of its attach, detach and display requests.
 */
public abstract class ImageViewFunction {

    public void onAttachedToWindow() {
    }

    /** Returns true when the view must be redrawn. */
    public boolean onDetachedFromWindow() {
        return false;
    }

    /** Returns true when the view must be redrawn. */
    public boolean onDisplayRequested(DisplayRequestInfo info) {
        return false;
    }
}
