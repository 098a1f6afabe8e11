/*
 * Drives a camera preview from the activity lifecycle. attachActivity builds the camera wrapper,
 * registers this presenter as its surface, timestamp and frame listener, and picks a camera id.
 * onResume opens the camera and pushes the display size to the controller, and onPause pauses the
 * controller and then closes the camera. When the surface is ready the controller starts the
 * preview on that texture, and each preview frame is passed on to the controller. attachActivity
 * must run before openCamera, because the camera field is only assigned there.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.util.Log;

public class CameraPreviewPresenter extends BasePresenter implements  SurfaceCallback, FrameCallback, TimestampCallback {

    public CameraWrapper camera;
    public CameraConfig config;
    /**
     * Holds the result of camera.open() and guards openCamera and closeCamera, so repeated resume
     * or pause calls don't open or close twice.
     */
    public boolean previewRunning;
    public final PreviewController controller;
    public Activity activity;

    public CameraPreviewPresenter(CameraConfig config) {
        this.config = config;
        this.controller = new PreviewController(this, this.config);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("CameraPreviewPresenter", "onResume");
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("CameraPreviewPresenter", "onPause");
        // The controller is paused before the camera is closed, so it stops working on frames
        // first.
        controller.pause();
        closeCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
        controller.attach();
        this.camera = new CameraWrapperImpl(activity, config);
        this.camera.addCallback((SurfaceCallback) this);
        this.camera.addCallback((TimestampCallback) this);
        this.camera.addCallback((FrameCallback) this);
        // With exactly one camera, cameraId is set to -1; otherwise the id comes from
        // CameraHelper.findCameraId.
        if (CameraHelper.countCameras(activity) == 1) {
            this.config.cameraId = -1;
        } else {
            this.config.cameraId = CameraHelper.findCameraId(activity);
        }
    }

    public void detachActivity() {
        this.activity = null;
        controller.detach();
    }

    public final void openCamera() {
        if (!previewRunning) {
            // If open returns false, previewRunning stays false, so the next resume tries to open
            // again.
            previewRunning = camera.open();
            // The display size is recomputed after every open attempt, whether or not it
            // succeeded.
            updateDisplayOrientation();
        }
    }

    public final void closeCamera() {
        if (previewRunning) {
            camera.close();
            previewRunning = false;
        }
    }

    public final void updateDisplayOrientation() {
        int displayWidth, displayHeight;
        // At 90 or 270 degrees the preview is rotated, so width and height swap: a 1280x720
        // preview at 90 gives a 720x1280 display size.
        if (camera.getOrientation() == 90 ||
                camera.getOrientation() == 270) {
            displayWidth = camera.getPreviewHeight();
            displayHeight = camera.getPreviewWidth();
        } else {
            displayWidth = camera.getPreviewWidth();
            displayHeight = camera.getPreviewHeight();
        }
        controller.setDisplaySize(displayWidth, displayHeight);
    }

    //<editor-fold desc="Android">
    @Override
    public Context getContext() {
        return this.activity;
    }
    //</editor-fold>

    //<editor-fold desc="Callback">
    @Override
    public void onFrameAvailable(SurfaceTexture surface) {
    }

    @Override
    public void onPreviewFrame(byte[] frame) {
        controller.onFrame();
    }

    @Override
    public void onBindSharedContext(EGLContext sharedContext) {
        Log.d("CameraPreviewPresenter", "onBindSharedContext: ");

    }

    @Override
    public void onTimestamp(int pos, long timestamp) {
    }
    //</editor-fold>

    //<editor-fold desc="Camera">
    public void switchCameraAction() {
        camera.switchCamera();
    }



    public void setFlashEnabled(boolean enabled) {
        if (camera != null) {
            // The flag maps inversely: enabled passes mode 0 and disabled passes mode 1.
            camera.setFlashMode(!enabled ? 1 : 0);
        }
    }

    public void releaseCamera(){
        camera.release();
    }

    public void setZoom(int level) {
        if (camera != null) {
            camera.setZoom(level);
        }
    }
    //</editor-fold>

    public boolean isCameraOpen(){
        return camera.isOpen();
    }

    public boolean isTorchSupported() {
        return camera.isTorchSupported();
    }

    public void resetFocus() {
        controller.resetFocus();
    }

    public void resumePreview() {
        controller.resume();
    }


    public void toggleTorch(){
        camera.toggleTorch();
    }
    public void setPreviewTexture(SurfaceTexture surface){
        controller.setPreviewTexture(surface);
    }
    public void setPreviewSize(int previewWidth, int previewHeight) {
        controller.setPreviewSize(previewWidth,previewHeight);
    }

    //<editor-fold desc="SurfaceCallback">
    @Override
    public void onSurfaceReady(final SurfaceTexture surfaceTexture) {
        // The onPreviewStarted hook runs before the controller starts the preview, so an override
        // sees the state from before startPreview.
        onPreviewStarted();
        controller.startPreview(surfaceTexture);
    }
    //</editor-fold>

    public void onPreviewStarted() {

    }
}
