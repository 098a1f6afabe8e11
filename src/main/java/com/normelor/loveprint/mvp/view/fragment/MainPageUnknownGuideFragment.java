/*
 * Shows a full-width dialog with two feature entries, which is marked as the age guide being shown
 * as soon as its views are set up. Tapping the bubble area posts FaceScanBean(1) and tapping the
 * captain area posts FaceScanBean(4), each after dismissing the dialog; close only dismisses. A
 * frame animation on the guide view runs from initViews until onDestroyView stops it. onStart
 * widens the window, removes the decor padding and sets a 0.9 dim.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseDialogFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.R2;
import com.normelor.loveprint.bean.FaceScanBean;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.ReportSink;

import org.greenrobot.eventbus.EventBus;

public class MainPageUnknownGuideFragment extends BaseDialogFragment {

    @BindView(R2.id.ly_guide)
    public ImageView mGuideView;

    @Override
    public void initViews(View view) {
        startGuideAnimation();
        // The flag is written when the dialog is shown, whichever button is tapped later.
        AppPrefs.markAgeGuideShown();

        // Reported with no parameters.
        ReportSink.report("HomepageRecPopup");
    }

    @Override
    public void initListeners(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_page_unknown_guide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R2.id.cl_bg_bubble)
    public void onBabyClick() {
        // Dismisses first, then posts the request for feature 1.
        dismissAllowingStateLoss();
        EventBus.getDefault().post(new FaceScanBean(1));
    }

    @OnClick(R2.id.cl_bg_captain)
    public void onBackgroundClick() {
        dismissAllowingStateLoss();
        EventBus.getDefault().post(new FaceScanBean(4));
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        stopGuideAnimation();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window wnd = dialog.getWindow();
            if (wnd != null) {
                WindowManager.LayoutParams attributes = wnd.getAttributes();
                attributes.dimAmount = 0.9f;
                // Full width and zero decor padding let the content span edge to edge, while the
                // height follows the content.
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wnd.getDecorView().setPadding(0, 0, 0, 0);
                wnd.setAttributes(attributes);
            }
        }
    }

    public void startGuideAnimation() {
        // The guide view's background must be an AnimationDrawable for this cast, and a null
        // background is skipped.
        AnimationDrawable guideDrawable = (AnimationDrawable) mGuideView.getBackground();
        if (guideDrawable != null) {
            guideDrawable.start();
        }
    }

    public void stopGuideAnimation() {
        AnimationDrawable guideDrawable = (AnimationDrawable) mGuideView.getBackground();
        if (guideDrawable != null) {
            guideDrawable.stop();
        }
    }

}
