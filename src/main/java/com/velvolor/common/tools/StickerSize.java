/*
 * The screen width is read once when the class loads and stays fixed afterwards.
 */
package com.velvolor.common.tools;

/**
 * The width stickers are sized against: the screen's, in pixels (AppContextHolder must hold a
 * context).
 */
public final class StickerSize {
    public static final float BASE_WIDTH = ScaleHelper.getScreenWidth(AppContextHolder.getContext());

    private StickerSize() {
    }
}
