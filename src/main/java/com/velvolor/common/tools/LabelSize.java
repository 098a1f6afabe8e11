/*
 * Immutable value whose final fields are set only by the constructor, and the getters return those
 * same fields. An effect type with width 4 and height 3 covers effect-list indices 4, 5 and 6.
 */
package com.velvolor.common.tools;

/**
 * An effect type on a result page: its label, the index of its first effect in the effect list
 * (width) and how many effects it has (height).
 */
public class LabelSize {
    public final String label;
    public final int width;
    public final int height;

    public LabelSize(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
