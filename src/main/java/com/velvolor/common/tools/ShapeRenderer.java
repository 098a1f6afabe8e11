/*
 * Declares three ways to render a shape: onto a Canvas with a Paint inside bounds, through a
 * Matrix with offset, size, style and padding, or as a Path.
 */
package com.velvolor.common.tools;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public interface ShapeRenderer {
    void draw(Canvas canvas, Paint paint, Rect bounds);

    void drawWithMatrix(Matrix matrix, Rect offset, int width, int height, ShapeStyle style, Rect padding);

    Path toPath(Rect bounds);
}
