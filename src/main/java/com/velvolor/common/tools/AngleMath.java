/*
 * Static helpers that the drag and rotate code combine. quadrant classifies an offset from a
 * centre, and angleBetween turns a line into a direction in that quadrant's half-turn. angleAt
 * measures an unsigned angle at a point, and boundingRect wraps four corners. Screen y grows
 * downward, so a negative dy means up.
 */
package com.velvolor.common.tools;

import android.graphics.RectF;

/**
 * Angles, in degrees, for dragging and rotating shapes on screen (y pointing down). The quadrants
 * are those of the screen seen with y pointing up: 1 is up-right, 2 up-left, 3 down-left and 4
 * down-right.
 */
public final class AngleMath {
    private AngleMath() {
    }

    /**
     * The quadrant of the offset (dx, dy) in screen coordinates, as its direction (y up) lies in
     * [0, 90), [90, 180), [180, 270) or [270, 360) degrees: right is 1, up 2, left 3, down 4.
     */
    public static int quadrant(float dx, float dy) {
        // Negative dy is up on screen: dx = 5, dy = -3 gives 1, while dx = 0 with the same dy
        // gives 2.
        if (dy < 0) {
            return dx > 0 ? 1 : 2;
        }
        if (dy > 0) {
            return dx < 0 ? 3 : 4;
        }
        // On the horizontal axis, left is 3, and everything else is 1, including the zero offset.
        return dx < 0 ? 3 : 1;
    }

    /**
     * The direction of a line, taken with y pointing up, from the positive x axis, in [0, 360): of
     * its two directions the one that points into the given quadrant. For example a line rising at
     * 30 degrees gives 30 in quadrant 1 and 210 in quadrant 3.
     */
    public static double angleBetween(Line line, int quadrant) {
        // atan2 gives a value in (-180, 180]; the two folds below bring it into [0, 180), so both
        // end orders of a line give the same value. For example, -150 becomes 30, and exactly 180
        // becomes 0.
        double angle = Math.toDegrees(Math.atan2(line.y2 - line.y1, line.x2 - line.x1));
        if (angle < 0) {
            angle += 180;
        }
        if (angle >= 180) {
            angle -= 180;
        }
        // Quadrants 3 and 4 take the opposite direction, 180 degrees further on.
        return quadrant >= 3 ? angle + 180 : angle;
    }

    /**
     * The angle at (px, py) between the rays to (ax, ay) and to (bx, by), in [0, 180] degrees. It
     * has no sign: callers give it one by the quadrant of (ax, ay). A ray of no length has no
     * angle: 0.
     */
    public static double angleAt(float px, float py, float ax, float ay, float bx, float by) {
        double ux = ax - px;
        double uy = ay - py;
        double vx = bx - px;
        double vy = by - py;
        // The dot product divided by the product of the lengths. A zero-length ray makes this 0
        // divided by 0, which is NaN and is caught below.
        double cos = (ux * vx + uy * vy) / (Math.sqrt(ux * ux + uy * uy) * Math.sqrt(vx * vx + vy * vy));
        if (Double.isNaN(cos)) {
            return 0;
        }
        // Clamping to [-1, 1] keeps rounding error such as 1.0000001 from making acos return NaN.
        return Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cos))));
    }

    /**
     * The smallest axis-aligned rectangle holding the four points, each given as {x, y}.
     */
    public static RectF boundingRect(float[] a, float[] b, float[] c, float[] d) {
        // Left and top are the least x and y; right and bottom are the greatest.
        return new RectF(Math.min(Math.min(a[0], b[0]), Math.min(c[0], d[0])),
                Math.min(Math.min(a[1], b[1]), Math.min(c[1], d[1])),
                Math.max(Math.max(a[0], b[0]), Math.max(c[0], d[0])),
                Math.max(Math.max(a[1], b[1]), Math.max(c[1], d[1])));
    }
}
