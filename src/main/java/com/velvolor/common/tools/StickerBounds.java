/*
 * Both sizes are dp values converted to pixels once, when the class first loads, so a later
 * density change is not reflected. A context must be set before either field is first read.
 */
package com.velvolor.common.tools;

/**
 * Sizes of a text sticker's box on screen, in pixels (AppContextHolder must hold a context).
 */
public final class StickerBounds {
    /** The narrowest box scaling may leave. */
    public static final float MIN_WIDTH = ScaleHelper.dp2px(AppContextHolder.getContext(), 40.0f);
    /** Half the side of the square select and delete handles on the box's corners. */
    public static final float BUTTON_RADIUS = ScaleHelper.dp2px(AppContextHolder.getContext(), 12.0f);

    private StickerBounds() {
    }
}
