/*
 * Shows a native ad on a page laid over its host, and closes that page through one exit path. The
 * factories put the entrance tag and the back-to-home choice into the arguments, and initData
 * reads them back. initPresenters creates the NativeAd and adds it to the presenter list. The lazy
 * loadData posts showAdTask on the UI thread, and onPause cancels it. initViews calls
 * ResultCallback.onShow. The back key and the back and hide buttons all call finishAdResult, which
 * navigates away and then calls onFinish.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.components.LoadingLayout;
import com.velvolor.common.tools.AdController;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.EventTracker;
import com.velvolor.common.tools.NativeAd;
import com.velvolor.common.tools.ScaleHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.List;

public class AdResultFragment extends BaseMvpFragment implements AdController {

    @BindView(R.id.ad_container)
    public FrameLayout mAdContainer;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;

    /**
     * Read from the arguments in initData. When true, finishAdResult clears the whole back stack
     * instead of closing only this page.
     */
    public boolean backToHome;
    public NativeAd nativeAd;

    public ResultCallback callback;
    /**
     * Null when the page was built by newInstance, which puts no entrance into the arguments.
     */
    public String entrance;

    @Override
    public void initImmersionBar() {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.pv_top_view)
                .init();

    }

    @Override
    public int[] getAdIds() {
        return new int[]{8388693, 0, 120, 0, 16};
    }

    @Override
    public void initData() {
        // Without arguments, entrance stays null and backToHome stays false, so finishing closes
        // only this page and no close is reported.
        if (getArguments() != null) {
            entrance = getArguments().getString("BUNDLE_KEY_ENTRANCE");
            backToHome = getArguments().getBoolean("isBackToHome", false);
        }
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /** Back leaves the page as its back and hide buttons do. */
    @Override
    public void onBackPressed() {
        finishAdResult();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ad_result;
    }


    @Override
    public void initViews(View rootView) {
        // The callback is set only by the factories, so a page built any other way skips onShow.
        if (callback != null) {
            callback.onShow();
        }

        // Swallow clicks on the root
        mClRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
    }

    @Override
    public void initListeners(View rootView) {

    }

    @Override
    public void onDestroyView() {
        // Only the AfterPrintHomepageShow entrance reports a page close. A null entrance or any
        // other value skips the report.
        if (entrance != null && TextUtils.equals(entrance, "AfterPrintHomepageShow")) {
            EventTracker.reportPageClose(entrance);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.iv_back, R.id.tv_hide})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        finishAdResult();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending ad show so it cannot run while the page is paused.
        ThreadPool.removeUITaskCallbacks(showAdTask);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Removing before posting leaves at most one pending showAdTask when loadData runs again
        // before the task has run.
        ThreadPool.removeUITaskCallbacks(showAdTask);
        ThreadPool.runUITask(showAdTask);
    }

    /**
     * Navigation is started before onFinish, and onFinish still runs when no FragmentManager is
     * available.
     */
    public final void finishAdResult() {
        if (backToHome) {
            backToHomePage();
        } else {
            closePage();
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Closes every page shown over the home screen, this one included. */
    public void backToHomePage() {
        if (getFragmentManager() != null) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. popBackStack is
            // asynchronous, so the pops finish after onFinish has been called.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Closes this page (added over its activity's content with a back-stack entry, or without). */
    public void closePage() {
        FragmentManager fm = getFragmentManager();
        // With back-stack entries, the top one is popped. With none, the fragment is removed
        // directly, and commitAllowingStateLoss keeps that from throwing after the state has been
        // saved.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (fm != null) {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void refreshAd() {

    }

    @Override
    public void loadAd(String adSource) {
        // adSource is ignored. nativeAd stays null until initPresenters has run.
        if (nativeAd != null) {
            nativeAd.load();
        }
    }

    @Override
    public ViewGroup getAdContainer(String adSource) {
        return mAdContainer;
    }

    @Override
    public void initPresenters(List<BasePresenter> presenters) {
        // Added to presenters so the controller drives it. The field keeps it for loadAd and
        // showAdTask.
        nativeAd = new NativeAd(getActivity(), 127, 128L, "resultNative", null, null);
        presenters.add(nativeAd);
    }

    @Override
    public void onAdUpdate(boolean hideLoading, boolean refreshAd, String adSource) {
        // Only hideLoading is acted on; refreshAd and adSource are ignored. The null check covers
        // calls made after the views are unbound.
        if (hideLoading && mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLoadingLayout, View.GONE);
        }
    }

    @Override
    public int getAdState() {
        return R.layout.activity_base_report;
    }

    @Override
    public void onAdClose() {

    }

    /**
     * Same as newInstance, except that the entrance is stored so onDestroyView can check it for
     * the close report.
     */
    public static AdResultFragment newInstanceWithEntrance(String entrance, ResultCallback callback, boolean backToHome) {
        AdResultFragment fragment = new AdResultFragment();
        fragment.setCallback(callback);
        Bundle args = new Bundle();
        args.putBoolean("isBackToHome", backToHome);
        args.putString("BUNDLE_KEY_ENTRANCE", entrance);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores no entrance, so onDestroyView never reports a close for pages built here.
     */
    public static AdResultFragment newInstance(ResultCallback callback, boolean isBackToHome) {

        AdResultFragment fragment = new AdResultFragment();
        fragment.setCallback(callback);
        Bundle args = new Bundle();
        args.putBoolean("isBackToHome", isBackToHome);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The ad width is the screen width minus 47, and the height is 94 less than that. For example,
     * a width of 1080 gives 1033 by 939. getActivity is checked because the task can run after the
     * page has been detached.
     */
    public final Runnable showAdTask = () -> {
        if (nativeAd != null && getActivity() != null) {
            int adWidth = ScaleHelper.getScreenWidth() - 47;
            nativeAd.show(getActivity(), adWidth, adWidth - 94);
        }
    };

    /**
     * onShow is called from initViews, and onFinish from finishAdResult after navigation has
     * started.
     */
    public interface ResultCallback {
        void onShow();

        void onFinish();
    }

}
