/*
 * Shows an exit-retention dialog that holds an ad unless AdGate reports ads hidden. initPresenters
 * creates the AdView and adds it to the presenters list, and initData later calls it without a
 * null check, so both must see the same AdGate result. The loading layout is shown in initViews
 * and hidden on the first onAdUpdate. Both buttons dismiss the dialog, and the exit button also
 * finishes the host activity.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpDialogFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.R2;
import com.velvolor.common.tools.AdController;
import com.velvolor.common.tools.AdGate;
import com.velvolor.common.tools.AdView;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.ReportSink;
import com.velvolor.common.tools.ScaleHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ui.AdLoadingLayout;

import java.util.List;

public class MainPageRetainFragment extends BaseMvpDialogFragment implements AdController {
    @BindView(R2.id.ad_container)
    public FrameLayout adContainer;
    @BindView(R2.id.ad_loading_layout)
    public AdLoadingLayout mAdLoadingLayout;
    /**
     * Stays null when ads are hidden at initPresenters time, which loadAd guards against.
     */
    public AdView adView;

    @Override
    public void initViews(View view) {
        mAdLoadingLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mAdLoadingLayout, View.VISIBLE);
    }

    @Override
    public void initListeners(View view) {
    }

    @Override
    public void initData() {
        if (!AdGate.isAdHidden()) {
            // The ad is 40 narrower than the screen and 24 shorter than its own width, e.g. a 1080
            // screen gives 1040 by 1016.
            int adWidth = ScaleHelper.getScreenWidth() - 40;
            adView.showAd(getActivity(), adWidth, adWidth - 24);
        }
    }

    @Override
    public void initPresenters(List<BasePresenter> presenters) {
        if (!AdGate.isAdHidden()) {
            // Created only while ads are shown, and added to the presenters list.
            adView = new AdView(getContext(), 120, 16L, "retaindialog", null, null);
            presenters.add(adView);
        }
    }

    @Override
    public int[] getAdIds() {
        return new int[]{85, 0, 36, 0, 22};
    }

    @Override
    public int getAdState() {
        return R.layout.activity_base_report;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_main_page_retain;
    }

    @OnClick({R2.id.go_out, R2.id.retain_close})
    public void onBtnClick(View v) {
        // Dismisses before branching, so both buttons close the dialog.
        dismissAllowingStateLoss();
        int id = v.getId();
        if (id == R.id.retain_close) {
            ReportSink.report("APPExitRetentionPopupClose");
        } else if (id == R.id.go_out) {
            ReportSink.report("APPExitRetentionPopupExit");
            Activity activity = getActivity();
            // getActivity can be null once the fragment is detached, and then there is nothing to
            // finish.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public ViewGroup getAdContainer(String slotId) {
        // slotId is ignored, so every slot shares this one container.
        return adContainer;
    }

    @Override
    public void refreshAd() {

    }

    @Override
    public void loadAd(String slotId) {
        if (adView != null) {
            adView.reload();
        }
    }

    @Override
    public void onAdUpdate(boolean updated, boolean hasCache, String slotId) {
        // Any update hides the loading layout, whatever the flags say. The null check covers calls
        // that arrive after the views are unbound.
        if (mAdLoadingLayout != null) {
            mAdLoadingLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mAdLoadingLayout, View.GONE);
        }
    }

    @Override
    public void onAdClose() {
    }
}
