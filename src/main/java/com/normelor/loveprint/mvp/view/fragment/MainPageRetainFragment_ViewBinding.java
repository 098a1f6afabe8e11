/*
 * Binds MainPageRetainFragment's ad container and loading layout by id, failing if either is
 * missing or of the wrong type. It routes clicks on go_out and retain_close to onBtnClick through
 * debouncing listeners, and keeps those two views so unbind can remove their listeners. unbind
 * nulls the bound fields and works only once; a repeat call throws IllegalStateException.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;
import com.ui.AdLoadingLayout;

public class MainPageRetainFragment_ViewBinding implements Unbinder {
  public MainPageRetainFragment target;

  public View view2131298250;

  public View view2131298176;

  @UiThread
  public MainPageRetainFragment_ViewBinding(final MainPageRetainFragment target, View source) {
    this.target = target;

    View view;
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
    target.mAdLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ad_loading_layout, "field 'mAdLoadingLayout'", AdLoadingLayout.class);
    // go_out and retain_close are click targets only, with no fields on the fragment.
    view = Utils.findRequiredView(source, R.id.go_out, "method 'onBtnClick'");
    view2131298250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.retain_close, "method 'onBtnClick'");
    view2131298176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageRetainFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of dereferencing views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
    target.mAdLoadingLayout = null;

    view2131298250.setOnClickListener(null);
    view2131298250 = null;
    view2131298176.setOnClickListener(null);
    view2131298176 = null;
  }
}
