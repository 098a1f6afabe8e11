// Stand-in for com.ui.util.SAC (an ad library's switch "first page shown" for its app-open ads).
package com.ui.util;

public final class SAC {
    private static volatile boolean firstPageShown;

    public static void sFPB(boolean shown) {
        firstPageShown = shown;
    }
}
