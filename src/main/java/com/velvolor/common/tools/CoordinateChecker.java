/*
 * A rectangular bounds test on latitude and longitude, with every limit inclusive.
 */
package com.velvolor.common.tools;

/**
 * Tells whether a point lies in the area where GCJ-02 offsets apply (mainland China's bounding box).
 */
public final class CoordinateChecker {

    /**
     * Takes latitude first, unlike CoordinateConverter.convert.
     */
    public static boolean needsConversion(double lat, double lon) {
        return lon >= 72.004 && lon <= 137.8347 && lat >= 0.8293 && lat <= 55.8271;
    }
}
