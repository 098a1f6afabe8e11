/*
 * Constants only; the private constructor keeps it from being instantiated.
 */
package com.velvolor.common.tools;

/**
 * Default sizes of the drawing tools.
 */
public final class Defaults {
    /** Radius of the brush that draws an image frame's mask, in pixels. */
    public static final int PEN_RADIUS = 30;

    private Defaults() {
    }
}
