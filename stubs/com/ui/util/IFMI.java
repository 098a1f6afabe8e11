// Stand-in for com.ui.util.IFMI (an ad library's flag "a full-screen ad is on screen").
package com.ui.util;

public final class IFMI {
    private static volatile boolean inFullScreenAd;

    /** Set while a full-screen or reward video ad covers the app. */
    public static void sCIF(boolean showing) {
        inFullScreenAd = showing;
    }
}
