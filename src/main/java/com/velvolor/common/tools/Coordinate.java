/*
 * Public mutable fields, longitude first; both start at 0.
 */
package com.velvolor.common.tools;

/**
 * A longitude/latitude pair in degrees.
 */
public class Coordinate {
    public double longitude;
    public double latitude;
}
