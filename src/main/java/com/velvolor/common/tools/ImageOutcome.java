/*
 * An interface only. setShown returns an ImageOutcome, so calls can be chained, and deliverTo
 * hands the bitmap to an ImageTarget for reuse.
 */
package com.velvolor.common.tools;

import me.panpf.sketch.request.ImageFrom;

/**
 * The outcome of decoding an image: where it came from, whether it was shown, and where its
 * bitmap goes once it is no longer needed.
 */
public interface ImageOutcome {
    ImageOutcome setShown(boolean shown);

    ImageFrom getSource();

    boolean isCached();

    ImageRequest getRequest();

    void setFrom(ImageFrom from);

    boolean isShown();

    void deliverTo(ImageTarget target);
}
