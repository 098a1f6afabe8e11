/*
 * Defines a layer that draws onto a Canvas and can be attached, detached and released.
 */
package com.velvolor.common.tools;

import android.graphics.Canvas;

public interface CanvasLayer extends BaseLayer {

    void draw(Canvas canvas);

    void attach();
    void detach();

    void release();
}
