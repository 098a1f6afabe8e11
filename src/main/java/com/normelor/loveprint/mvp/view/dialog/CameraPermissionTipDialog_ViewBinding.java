/*
 * Connects CameraPermissionTipDialog's allow and skip buttons to its onViewClicked through
 * debouncing click listeners, and removes them on unbind.
 */
package com.normelor.loveprint.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;

public class CameraPermissionTipDialog_ViewBinding implements Unbinder {
  public CameraPermissionTipDialog target;

  public View allowView;
  public View skipView;

  @UiThread
  public CameraPermissionTipDialog_ViewBinding(final CameraPermissionTipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the view is absent from the layout, and its message names the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_allow, "method 'onViewClicked'");
    allowView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so one tap cannot
    // trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    skipView = view;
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
    // A second unbind throws because target is already null. Clearing the listeners stops the
    // views from calling into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    allowView.setOnClickListener(null);
    allowView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
