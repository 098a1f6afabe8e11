/*
 * Holds the outcome of an image request: the request, its bitmap, a shown flag, a cached flag and
 * its source. The setters return this for chaining, and deliverTo hands the bitmap to a target
 * through ImageDeliverer.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;

import me.panpf.sketch.request.ImageFrom;

public class ImageResult implements ImageOutcome {
    public ImageRequest request;
    public Bitmap bitmap;
    public boolean shown;
    public boolean cached;
    public ImageFrom from;

    public ImageResult(ImageRequest request, Bitmap bitmap) {
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public ImageOutcome setShown(boolean shown) {
        // Delegates to setShownFlag, so the interface call and the chained setter share one path
        // and both return this instance.
        return this.setShownFlag(shown);
    }

    @Override
    public ImageFrom getSource() {
        return this.from;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public boolean isCached() {
        return this.cached;
    }

    @Override
    public ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public void setFrom(ImageFrom from) {
        this.from = from;
    }

    public ImageResult setCached(boolean isCached) {
        this.cached = isCached;
        return this;
    }

    @Override
    public boolean isShown() {
        return this.shown;
    }

    public ImageResult setShownFlag(boolean shown) {
        this.shown = shown;
        return this;
    }

    @Override
    public void deliverTo(ImageTarget target) {
        ImageDeliverer.deliver(this.bitmap, target);
    }

    public void setBitmap(Bitmap newBitmap) {
        // A null bitmap is ignored and the current one is kept, so this setter cannot clear the
        // bitmap.
        if (newBitmap != null) {
            this.bitmap = newBitmap;
        }
    }
}
