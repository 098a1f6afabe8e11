/*
 * Routes the check and continue buttons to the dialog's single onBtnClick, which tells them apart
 * by id. Both views are kept so unbind can detach the listeners, and unbind may be called only
 * once.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;

/**
 * Binds TakePhotoRetainDialogFragment's two buttons to onBtnClick.
 */
public class TakePhotoRetainDialogFragment_ViewBinding implements Unbinder {
  private TakePhotoRetainDialogFragment target;

  private View viewCheck;

  private View viewContinue;

  @UiThread
  public TakePhotoRetainDialogFragment_ViewBinding(final TakePhotoRetainDialogFragment target, View source) {
    this.target = target;

    View view;
    // Only the click is bound; the dialog holds no field for either view.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onBtnClick'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onBtnClick'");
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, since the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their hold on the dialog.
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
