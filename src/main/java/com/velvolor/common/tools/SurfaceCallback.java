/*
 * Callback fired with the SurfaceTexture once the preview surface exists.
 */
package com.velvolor.common.tools;

import android.graphics.SurfaceTexture;

/**
 * Told when the preview surface is ready for the camera.
 */
public interface SurfaceCallback {
    void onSurfaceReady(SurfaceTexture surfaceTexture);
}
