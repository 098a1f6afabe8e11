/*
 * Declares the camera operations a preview presenter calls: open first, then startPreview with a
 * texture, then close or release. Callbacks registered through addCallback receive surface, frame
 * and timestamp events.
 */
package com.velvolor.common.tools;

import android.graphics.SurfaceTexture;

/**
 * The device camera as CameraPreviewPresenter drives it.
 */
public interface CameraWrapper {
    void addCallback(SurfaceCallback callback);

    void addCallback(FrameCallback callback);

    void addCallback(TimestampCallback callback);

    /**
     * Opens the configured camera; false when it cannot be opened.
     */
    boolean open();

    /**
     * Takes the picture shown (to the config's PictureCallback), then closes the camera.
     */
    void close();

    /**
     * Degrees to rotate the preview for the current display rotation.
     */
    int getOrientation();

    int getPreviewWidth();

    int getPreviewHeight();

    void switchCamera();

    /**
     * 0 lets the torch be used, 1 keeps the flash off.
     */
    void setFlashMode(int mode);

    /**
     * Frees the camera; unlike close, it hands on no picture.
     */
    void release();

    /**
     * The zoom bar's level, 0 to 100 of the camera's zoom range.
     */
    void setZoom(int level);

    boolean isOpen();

    boolean isTorchSupported();

    /**
     * The flashlight button: switches the torch on when it is off and off when it is on.
     */
    void toggleTorch();

    void startPreview(SurfaceTexture texture);
}
