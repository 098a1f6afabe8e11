/*
 * Implemented by the camera page so the camera flow can hand it a saved picture's path.
 */
package com.velvolor.common.tools;

/**
 * A camera page: asked to show the still picture saved at previewPath.
 */
public interface CameraView {
    void onPreviewRequested(String previewPath);
}
