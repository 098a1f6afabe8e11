/*
 * Fills the four view fields of CacheDialogFragment from the inflated root. It throws an exception
 * naming the field if an id is missing or has another type. unbind clears the fields again.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;

public class CacheDialogFragment_ViewBinding implements Unbinder {
  public CacheDialogFragment target;

  @UiThread
  public CacheDialogFragment_ViewBinding(CacheDialogFragment target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    target.llTv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'llTv'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheDialogFragment target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvPositive = null;
    target.llTv = null;
    target.tvTitle = null;
  }
}
