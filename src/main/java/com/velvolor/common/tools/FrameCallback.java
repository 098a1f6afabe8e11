/*
 * Three callbacks: raw preview bytes, a SurfaceTexture that has a new frame, and the EGL context
 * to share for GL rendering.
 */
package com.velvolor.common.tools;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

/**
 * Told of each preview frame the camera delivers.
 */
public interface FrameCallback {
    void onPreviewFrame(byte[] frame);

    void onFrameAvailable(SurfaceTexture surface);

    void onBindSharedContext(EGLContext sharedContext);
}
