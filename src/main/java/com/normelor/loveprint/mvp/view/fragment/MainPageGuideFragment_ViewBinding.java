/*
 * Binds MainPageGuideFragment's views by resource id when it is constructed, failing as soon as a
 * required view is missing or has the wrong type. Clicks on tv_open and iv_close both go to
 * onBtnClick through debouncing listeners. The two clicked views are kept in fields so that unbind
 * can detach their listeners later. unbind nulls every bound field on the fragment and may run
 * only once, because a second call throws.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;
import com.components.RoundSketchImageView;

public class MainPageGuideFragment_ViewBinding implements Unbinder {
  public MainPageGuideFragment target;

  /**
   * Keeps the tv_open view so unbind can remove its click listener.
   */
  public View view2131298236;

  /**
   * Keeps the iv_close view for the same reason; iv_close has no field on the fragment.
   */
  public View view2131296698;

  @UiThread
  public MainPageGuideFragment_ViewBinding(final MainPageGuideFragment target, View source) {
    this.target = target;

    View view;
    target.ivMaskOff = Utils.findRequiredViewAsType(source, R.id.iv_mask_off, "field 'ivMaskOff'", RoundSketchImageView.class);
    target.ivMaskOn = Utils.findRequiredViewAsType(source, R.id.iv_mask_on, "field 'ivMaskOn'", ImageView.class);
    // tv_open is both a field and a click target, so it is found as a plain View first and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onBtnClick'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view2131298236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.mGuideView = Utils.findRequiredViewAsType(source, R.id.ly_guide, "field 'mGuideView'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvGuideDes = Utils.findRequiredViewAsType(source, R.id.tv_guide_des, "field 'tvGuideDes'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // iv_close only needs a click listener, so no cast is made.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBtnClick'");
    view2131296698 = view;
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
    MainPageGuideFragment target = this.target;
    // target is cleared first, so any later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMaskOff = null;
    target.ivMaskOn = null;
    target.tvOpen = null;
    target.mGuideView = null;
    target.tvHint = null;
    target.tvGuideDes = null;
    target.mIvBg = null;

    view2131298236.setOnClickListener(null);
    view2131298236 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
  }
}
