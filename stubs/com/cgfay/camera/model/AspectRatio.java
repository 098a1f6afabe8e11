// Stand-in for CainCamera's com.cgfay.camera.model.AspectRatio (not served by any registry):
// the preview aspect ratios the camera config picks from.
package com.cgfay.camera.model;

public enum AspectRatio {
    RATIO_4_3(4, 3),
    RATIO_1_1(1, 1),
    RATIO_16_9(16, 9);

    public final int width;
    public final int height;

    AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
