/*
 * Inflates a subclass layout, binds it with ButterKnife, and runs initViews, initData and
 * initListeners in that order. It then sizes an optional status_bar_view through ImmersionBar and
 * keeps the fragment registered with the default EventBus while its view exists. loadData runs
 * through lazyLoadData when the fragment resumes while visible or becomes visible, at most once
 * per 200 ms and only once a view exists.
 */
package com.normelor.base.framework;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normelor.base.R;
import com.velvolor.common.tools.PageTracker;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends SimpleImmersionFragment {
    /**
     * Wall-clock milliseconds of the last loadData call; it starts at 0, so the first call always
     * passes the 200 ms check.
     */
    public long lastLoadTime;
    public Unbinder unbinder;
    public View statusBarView;

    public abstract void initViews(View view);

    public abstract void initListeners(View view);

    public abstract void initData();

    public abstract int getLayoutId();

    public void loadData() {
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    public final void applyStatusBarView() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyStatusBarView();
    }

    public final void lazyLoadData() {
        if (getView() == null) {
            return;
        }
        long time = System.currentTimeMillis();
        // A call at 1000 ms after a load at 900 ms is dropped, and lastLoadTime stays 900, so a
        // call at 1100 ms runs.
        if (time - lastLoadTime < 200) {//防止多次进入
            return;
        }
        lastLoadTime = time;
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        statusBarView = view.findViewById(R.id.status_bar_view);
        initViews(view);
        initData();
        initListeners(view);
        applyStatusBarView();
        // EventBus throws on a second register of the same subscriber, hence the check; register
        // also needs the subclass to declare a @Subscribe method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            lazyLoadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can fire before the view exists; lazyLoadData then returns without loading, but the
        // page-show notice is still sent.
        if (isVisibleToUser) {
            lazyLoadData();
            PageTracker.getInstance().onPageShow();
        }
    }
}
