/*
 * The contract for one display request; onDisplayCompleted carries the drawable, the ImageFrom
 * value for where it came from, and the image's DisplayedImageAttrs.
 */
package com.velvolor.common.tools;

import android.graphics.drawable.Drawable;

import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

/**
 * Callbacks of one image display (Sketch's DisplayListener): started, then exactly one of
 * cancelled, failed or completed.
 */
public interface ImageDisplayListener {
    void onDisplayStarted();

    void onDisplayCanceled(CancelCause cause);

    void onDisplayFailed(ErrorCause cause);

    void onDisplayCompleted(Drawable drawable, ImageFrom from, DisplayedImageAttrs attrs);
}
