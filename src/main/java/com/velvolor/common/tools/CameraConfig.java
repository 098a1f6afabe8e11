/*
 * Holds the settings CameraWrapperImpl reads on open and close; every field is public and mutable.
 */
package com.velvolor.common.tools;

import com.cgfay.camera.model.AspectRatio;

/**
 * What the camera is opened with: which camera (-1 = the only one), the preview's aspect ratio
 * and area, and where taken pictures go.
 */
public class CameraConfig {
    /**
     * switchCamera overwrites this with the next id.
     */
    public int cameraId;
    public AspectRatio aspectRatio = AspectRatio.RATIO_4_3;
    public FocusArea previewArea = new FocusArea();
    public PictureCallback pictureCallback;

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
