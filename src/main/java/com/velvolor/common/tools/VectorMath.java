/*
 * Mutable x, y, z fields with a static dot product, e.g. (1,2,3)·(4,5,6) = 4 + 10 + 18 = 32.
 */
package com.velvolor.common.tools;

/**
 * A 3-component vector.
 */
public class VectorMath {
    public double x;
    public double y;
    public double z;

    public static double dot(VectorMath a, VectorMath b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }
}
