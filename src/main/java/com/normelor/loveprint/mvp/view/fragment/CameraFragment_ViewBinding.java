/*
 * Binds CameraFragment's views and click handlers by resource id, and later clears them. The
 * constructor finds the preview, two seek bars and the flashlight icon and stores them in the
 * fragment's fields. It then sends clicks on five buttons to onViewClicked through
 * DebouncingOnClickListener; unbind undoes all of this and may run only once.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;
import com.normelor.loveprint.widget.VerticalSeekBar;

public class CameraFragment_ViewBinding implements Unbinder {
  public CameraFragment target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners.
   */
  public View viewFlashlight;

  public View viewCancel;

  public View viewReverse;

  public View viewAlbum;

  public View viewCamera;

  @UiThread
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mCameraView'", TextureView.class);
    target.mBarLight = Utils.findRequiredViewAsType(source, R.id.seekbar_light, "field 'mBarLight'", VerticalSeekBar.class);
    target.mBarZoom = Utils.findRequiredViewAsType(source, R.id.seekbar_zoom, "field 'mBarZoom'", VerticalSeekBar.class);
    // The flashlight is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'mIvFlashlight' and method 'onViewClicked'");
    target.mIvFlashlight = Utils.castView(view, R.id.iv_flashlight, "field 'mIvFlashlight'", ImageView.class);
    viewFlashlight = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel, reverse, album and camera are click-only; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reverse, "method 'onViewClicked'");
    viewReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album, "method 'onViewClicked'");
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment's null checks, such as those in onResume and hideCamera, skip
    // work.
    target.mCameraView = null;
    target.mBarLight = null;
    target.mBarZoom = null;
    target.mIvFlashlight = null;

    // Removing the listeners stops these views from holding handlers that reference the fragment.
    viewFlashlight.setOnClickListener(null);
    viewFlashlight = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewReverse.setOnClickListener(null);
    viewReverse = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
  }
}
