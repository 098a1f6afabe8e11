/*
 * Binds the views of AdResultFragment from the inflated root. Three fields are looked up by id,
 * and the back and hide views are wired to the fragment's onClick through debouncing listeners.
 * unbind clears the fields and listeners, and may run only once.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;
import com.components.LoadingLayout;

public class AdResultFragment_ViewBinding implements Unbinder {
  public AdResultFragment target;

  /**
   * The view is kept only so that unbind can detach its click listener.
   */
  public View viewBack;

  public View viewHide;

  @UiThread
  public AdResultFragment_ViewBinding(final AdResultFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type, with a message naming the field.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", FrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener limits rapid repeat taps, so one burst of taps does not reach
    // onClick over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide, "method 'onClick'");
    viewHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail the check above.
    this.target = null;

    target.mAdContainer = null;
    target.mLoadingLayout = null;
    target.mClRoot = null;

    // Detaching the listeners stops the views from keeping the fragment reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHide.setOnClickListener(null);
    viewHide = null;
  }
}
