/*
 * Immutable two-point line. Both tests use exact float equality, so (1, 0)-(1, 5) is vertical but
 * (1, 0)-(1.0001, 5) is not, and one repeated point counts as both vertical and horizontal.
 */
package com.velvolor.common.tools;

/**
 * The straight line through two points (x1, y1) and (x2, y2).
 */
public class Line {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public Line(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public boolean isVertical() {
        return x1 == x2;
    }

    public boolean isHorizontal() {
        return y1 == y2;
    }
}
