/*
 * Finds the rv_home RecyclerView in source and stores it in MainFragment's mRecyclerView, failing
 * if the id is absent. unbind clears that field and the target.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;

/**
 * Binds MainFragment's card list. unbind undoes it.
 */
public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Only the first unbind succeeds, because it clears target. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
