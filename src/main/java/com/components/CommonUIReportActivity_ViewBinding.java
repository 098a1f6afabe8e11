/*
 * Attaches the report screen's views to a CommonUIReportActivity and later detaches them. The
 * constructor looks up each view by id through the ButterKnife utilities, which fail if a view is
 * absent or of the wrong type. It also routes save-button clicks to onSaveClick through a
 * debouncing listener. unbind clears every field and may run only once.
 */
package com.components;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonUIReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {
  public CommonUIReportActivity target;

  /**
   * Keeps the save button so unbind can remove its click listener.
   */
  public View view2131296393;

  @UiThread
  public CommonUIReportActivity_ViewBinding(final CommonUIReportActivity target, View source) {
    // The base binding attaches the inherited views first.
    super(target, source);

    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The save button is looked up once as a plain view, so the field and the click listener share
    // the same instance.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", ImageView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.ivOriginal = Utils.findRequiredViewAsType(source, R.id.ivOriginal, "field 'ivOriginal'", ImageView.class);
    target.ivEffect = Utils.findRequiredViewAsType(source, R.id.ivEffect, "field 'ivEffect'", ImageView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvTypeData = Utils.findRequiredViewAsType(source, R.id.rvTypeData, "field 'rvTypeData'", RecyclerView.class);
    target.layoutMask = Utils.findRequiredViewAsType(source, R.id.layoutMask, "field 'layoutMask'", ReportMaskLayout.class);
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seekBarProgress, "field 'seekBarProgress'", SeekBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CommonUIReportActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.ivOriginal = null;
    target.ivEffect = null;
    target.rvType = null;
    target.rvTypeData = null;
    target.layoutMask = null;
    target.seekBarProgress = null;
    target.loadingLayout = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;

    // Base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
