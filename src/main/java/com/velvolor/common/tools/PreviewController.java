/*
 * Holds the preview's state in public fields, written by the view side and the camera side.
 * resume, setPreviewTexture and setDisplaySize each retry startIfReady, which passes the texture
 * to presenter.onSurfaceReady only once a texture is set, no pause holds and the presenter's
 * camera is open. Clearing the texture through detach or resetFocus blocks that until a new
 * texture arrives.
 */
package com.velvolor.common.tools;

import android.graphics.SurfaceTexture;

/**
 * Joins the preview's display texture (from the TextureView) with the open camera: once both
 * exist, the presenter is told the surface is ready and the camera's preview starts on it.
 */
public class PreviewController {

    public final CameraPreviewPresenter presenter;
    public final CameraConfig config;
    public SurfaceTexture texture;
    public int viewWidth, viewHeight;
    public int displayWidth, displayHeight;
    public boolean paused;
    public boolean attached;
    public long frames;

    public PreviewController(CameraPreviewPresenter presenter, CameraConfig config) {
        this.presenter = presenter;
        this.config = config;
    }

    public void attach() {
        attached = true;
    }

    public void detach() {
        attached = false;
        texture = null;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        startIfReady();
    }

    public void setPreviewTexture(SurfaceTexture texture) {
        this.texture = texture;
        startIfReady();
    }

    /**
     * Stored only; the view size takes no part in startIfReady.
     */
    public void setPreviewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Called once the camera is opened (CameraPreviewPresenter.openCamera).
     */
    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        // Opening the camera lifts any earlier pause, so a pause() before the camera opened does
        // not hold the preview back.
        paused = false;
        startIfReady();
    }

    public void startIfReady() {
        // Nothing records an earlier start, so every call that finds all four conditions met
        // passes the texture on again.
        if (texture != null && !paused && presenter.camera != null && presenter.camera.isOpen()) {
            presenter.onSurfaceReady(texture);
        }
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        presenter.camera.startPreview(surfaceTexture);
    }

    public void onFrame() {
        frames++;
    }

    /**
     * The display surface is gone: the next texture starts the preview again.
     */
    public void resetFocus() {
        texture = null;
    }
}
