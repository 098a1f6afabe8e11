/*
 * Binding for BaseReportActivity: the constructor finds the required back view and makes its
 * clicks call target.onBackClick through a debouncing listener. unbind drops the listener and both
 * references, and it may run only once.
 */
package com.components;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds BaseReportActivity's back view to onBackClick.
 */
public class BaseReportActivity_ViewBinding implements Unbinder {
  private BaseReportActivity target;

  private View viewBack;

  @UiThread
  public BaseReportActivity_ViewBinding(final BaseReportActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because a non-null target is the sign that the bindings are still
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
