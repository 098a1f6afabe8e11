/*
 * Sets the guide fragment's mGuideView and attaches debounced click handlers to three views. The
 * handlers call onBabyClick, onBackgroundClick and onCloseClick. The three views are kept in
 * fields so that unbind can remove their listeners. unbind also clears mGuideView and the target,
 * and throws if it is called twice.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;

/**
 * Binds the guide's animated view and routes its three taps. unbind undoes all of it.
 */
public class MainPageUnknownGuideFragment_ViewBinding implements Unbinder {
  public MainPageUnknownGuideFragment target;

  public View viewBubble;

  public View viewCaptain;

  public View viewClose;

  @UiThread
  public MainPageUnknownGuideFragment_ViewBinding(final MainPageUnknownGuideFragment target, View source) {
    this.target = target;

    View view;
    target.mGuideView = Utils.findRequiredViewAsType(source, R.id.ly_guide, "field 'mGuideView'", ImageView.class);
    // findRequiredView fails when the id is absent, so the layout must contain all three clickable
    // views.
    view = Utils.findRequiredView(source, R.id.cl_bg_bubble, "method 'onBabyClick'");
    viewBubble = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap on
    // the bubble calls onBabyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBabyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bg_captain, "method 'onBackgroundClick'");
    viewCaptain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageUnknownGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideView = null;

    // Each listener is removed before its reference is dropped, since a listener left on the view
    // would still reach the fragment through target.
    viewBubble.setOnClickListener(null);
    viewBubble = null;
    viewCaptain.setOnClickListener(null);
    viewCaptain = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
