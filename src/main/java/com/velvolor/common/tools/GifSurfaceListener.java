/*
 * Draws a placeholder onto a TextureView's surface once, as soon as that surface becomes
 * available.
 */
package com.velvolor.common.tools;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import pl.droidsonroids.gif.GifTextureView;

public class GifSurfaceListener implements TextureView.SurfaceTextureListener {


  public final GifTextureView.PlaceholderDrawListener placeholderDrawer;

  public GifSurfaceListener(GifTextureView.PlaceholderDrawListener placeholderDrawer) {
    this.placeholderDrawer = placeholderDrawer;
  }

  @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    // A temporary Surface wraps the texture so a Canvas can be locked; it is released right after
    // posting, so it is not kept between calls.
    Surface drawSurface = new Surface(surface);
    // Passing null locks the whole surface for drawing.
    Canvas canvas = drawSurface.lockCanvas(null);
    placeholderDrawer.onDrawPlaceholder(canvas);
    drawSurface.unlockCanvasAndPost(canvas);
    drawSurface.release();

  }

  @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

  }

  @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Returning false tells the TextureView not to release the SurfaceTexture itself, which leaves
    // releasing it to its owner.
    return false;
  }

  @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }
}
