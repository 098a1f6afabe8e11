/*
 * Drives android.hardware.Camera. open picks the widest supported preview size that matches the
 * config's aspect ratio and registers this object as the preview callback. Each NV21 frame is then
 * kept in lastFrame and handed to the frame and timestamp callbacks. startPreview must follow a
 * successful open, and close turns the last frame into a bitmap for the config's PictureCallback
 * before releasing. The zoom level and flash permission survive reopening, while the torch is
 * reset each time.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * CameraWrapper over android.hardware.Camera. The preview frames (NV21) go to the frame and
 * timestamp callbacks; the latest one is the picture close() hands to the config's
 * PictureCallback.
 */
public class CameraWrapperImpl implements CameraWrapper, Camera.PreviewCallback {

    public final Activity activity;
    public final CameraConfig config;
    public final List<SurfaceCallback> surfaceCallbacks = new ArrayList<>();
    public final List<FrameCallback> frameCallbacks = new ArrayList<>();
    public final List<TimestampCallback> timestampCallbacks = new ArrayList<>();
    public Camera camera;
    /**
     * The id actually opened, never negative; getOrientation and switchCamera read it instead of
     * config.cameraId.
     */
    public int openedId;
    public int zoomLevel;
    public boolean flashAllowed;
    public boolean torchOn;
    public boolean previewing;
    /**
     * The latest frame's buffer as delivered; open clears it, but release does not.
     */
    public byte[] lastFrame;
    public SurfaceTexture texture;
    /**
     * Never reset, so frame numbers carry on across reopening and switching.
     */
    public int frameCount;

    public CameraWrapperImpl(Activity activity, CameraConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void addCallback(SurfaceCallback callback) {
        surfaceCallbacks.add(callback);
    }

    @Override
    public void addCallback(FrameCallback callback) {
        frameCallbacks.add(callback);
    }

    @Override
    public void addCallback(TimestampCallback callback) {
        timestampCallbacks.add(callback);
    }

    @Override
    public boolean open() {
        // When already open, returns at once without reapplying size, orientation or zoom.
        if (camera != null) return true;
        try {
            // A cameraId of -1 opens camera 0.
            openedId = Math.max(config.cameraId, 0);
            camera = Camera.open(openedId);
        } catch (RuntimeException e) {
            Log.e("CameraWrapperImpl", "open failed", e);
            camera = null;
            return false;
        }
        Camera.Parameters params = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : params.getSupportedPreviewSizes()) {
            // Cross-multiplying avoids division: 1280x960 against 4:3 gives 1280*3 = 960*4 = 3840,
            // so it fits. If no size fits, the camera's default preview size stays.
            boolean fits = size.width * config.aspectRatio.height == size.height * config.aspectRatio.width;
            if (fits && (best == null || size.width > best.width)) best = size;
        }
        if (best != null) params.setPreviewSize(best.width, best.height);
        camera.setParameters(params);
        camera.setDisplayOrientation(getOrientation());
        camera.setPreviewCallback(this);
        torchOn = false;
        lastFrame = null;
        applyZoom();
        return true;
    }

    @Override
    public void startPreview(SurfaceTexture texture) {
        if (camera == null) return;
        this.texture = texture;
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            // A failed texture binding is only logged; the preview still starts and previewing is
            // set.
            Log.e("CameraWrapperImpl", "preview texture", e);
        }
        camera.startPreview();
        previewing = true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        lastFrame = data;
        for (FrameCallback callback : frameCallbacks) callback.onPreviewFrame(data);
        long now = System.nanoTime();
        // Each frame's index is passed before the increment, so the first frame is 0.
        for (TimestampCallback callback : timestampCallbacks) callback.onTimestamp(frameCount, now);
        frameCount++;
    }

    @Override
    public void close() {
        if (camera == null) return;
        // No picture is handed on unless the preview runs, a frame has arrived and a
        // PictureCallback is set.
        if (previewing && lastFrame != null && config.pictureCallback != null) {
            // Read before release, which drops the camera.
            Camera.Size size = camera.getParameters().getPreviewSize();
            config.pictureCallback.onPictureTaken(toBitmap(lastFrame, size.width, size.height));
        }
        release();
    }

    /**
     * NV21 (Y plane, then interleaved V/U at half resolution) to an ARGB bitmap.
     */
    public static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = nv21[y * width + x] & 0xff;
                // Each 2x2 pixel block shares one V/U pair, taken from chroma row y>>1 and even
                // column x&~1. For width 4 and height 2, pixel (3,1) reads V at index 10 and U at
                // index 11.
                int uv = width * height + (y >> 1) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
                // Chroma is centred on 128, and each channel is clamped to 0–255 before it is
                // packed as opaque ARGB.
                int r = clamp(lum + (int) (1.402f * v));
                int g = clamp(lum - (int) (0.344f * u + 0.714f * v));
                int b = clamp(lum + (int) (1.772f * u));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    public static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }

    @Override
    public int getOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(openedId, info);
        // getRotation gives 0–3 quarter turns, so degrees is 0, 90, 180 or 270.
        int degrees = 90 * activity.getWindowManager().getDefaultDisplay().getRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera, mirrored: sensor 270 with rotation 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor 90 with the display at 90 gives 0.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public int getPreviewWidth() {
        return camera == null ? 0 : camera.getParameters().getPreviewSize().width;
    }

    @Override
    public int getPreviewHeight() {
        return camera == null ? 0 : camera.getParameters().getPreviewSize().height;
    }

    /**
     * Opens the next camera (wrapping round); the surface callbacks restart the preview on the
     * same texture.
     */
    @Override
    public void switchCamera() {
        int count = Camera.getNumberOfCameras();
        if (count < 2) return;
        // Saved first, because release clears previewing.
        boolean wasPreviewing = previewing;
        release();
        // Wraps round: with 2 cameras, id 1 goes to 0. open reads the new id from config.
        config.cameraId = (openedId + 1) % count;
        // If open fails, the camera stays closed and no surface callback runs.
        if (open() && wasPreviewing) {
            for (SurfaceCallback callback : surfaceCallbacks) callback.onSurfaceReady(texture);
        }
    }

    @Override
    public void setFlashMode(int mode) {
        // Only 0 allows the torch. This only sets the flag and leaves the current flash setting as
        // it is.
        flashAllowed = mode == 0;
    }

    @Override
    public void release() {
        if (camera == null) return;
        // Detached before stopping, so no frame reaches onPreviewFrame afterwards.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        previewing = false;
        torchOn = false;
    }

    @Override
    public void setZoom(int level) {
        zoomLevel = level;
        applyZoom();
    }

    public void applyZoom() {
        // While closed, the level is only stored; open applies it later.
        if (camera == null) return;
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            // Clamped to 0–100, then scaled in integer arithmetic: 50 with getMaxZoom 30 gives 15.
            params.setZoom(Math.max(0, Math.min(zoomLevel, 100)) * params.getMaxZoom() / 100);
            camera.setParameters(params);
        }
    }

    @Override
    public boolean isOpen() {
        return camera != null;
    }

    @Override
    public boolean isTorchSupported() {
        if (camera == null) return false;
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        // A null flash-mode list counts as no torch.
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public void toggleTorch() {
        // isTorchSupported is false while closed, so camera is non-null below.
        if (!flashAllowed || !isTorchSupported()) return;
        torchOn = !torchOn;
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
    }
}
