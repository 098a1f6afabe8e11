/*
 * Combines BaseFragment with presenters and host helpers. Presenters are collected by
 * initPresenters and attached before the view is inflated, then detached, destroyed and removed
 * when the view is destroyed, ahead of the base class unregistering from EventBus. Progress,
 * fragment switching and adding are forwarded to the host only when it is a BaseMvpActivity and
 * are skipped otherwise. The two @Subscribe methods give the base class's EventBus registration a
 * subscriber method to find and act as empty hooks for subclasses.
 */
package com.normelor.base.framework;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.components.BaseMvpActivity;
import com.velvolor.common.tools.AdEvents;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.IntHolder;
import com.velvolor.common.tools.ToastHelper;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMvpFragment extends BaseFragment implements AdEvents {
    public List<BasePresenter> presenters;

    @Override
    public void showToast(final String msg) {
        // ToastHelper is called directly on the main thread; from any other thread the call is
        // posted with ThreadPool.runUITask.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastHelper.show(msg);
        } else {
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.show(msg);
                }
            });
        }
    }

    public void showProgress() {
        showProgress(1);
    }

    public abstract void initPresenters(List<BasePresenter> list);

    public final void destroyPresenters() {
        if (presenters != null) {
            // Each presenter is detached before onDestroy and then removed, so the list ends up
            // empty and a repeated call does nothing.
            while (!presenters.isEmpty()) {
                BasePresenter presenter = presenters.get(0);
                presenter.detachView();
                presenter.onDestroy();
                presenters.remove(0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        attachPresenters();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        destroyPresenters();
        super.onDestroyView();
    }

    public final void attachPresenters() {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        // initPresenters adds to the existing list; any list left from an earlier view was emptied
        // by destroyPresenters, so only the new presenters get attached.
        initPresenters(presenters);
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.attachView(this);
            }
        }
    }

    public void onFontScaleChanged(float value) {

    }

    public boolean isLazyLoadEnabled() {
        return false;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChange(IntHolder value) {

    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    public void showProgressIfNeeded() {
        FragmentActivity act = getActivity();
        if (act instanceof BaseMvpActivity) {
            // Replays progress the host is already counting: a count of 2 is forwarded as
            // showProgress(2), and a count of 0 shows nothing.
            int count = ((BaseMvpActivity) act).getProgressCount();
            if (count > 0) {
                showProgress(count);
            }
        }
    }

    public void showProgress(int count) {
        FragmentActivity act = getActivity();
        if (act instanceof BaseMvpActivity) {
            ((BaseMvpActivity) act).showProgress(count);
        }
    }

    public void switchFragment(Fragment sourceFragment, boolean addToBackStack) {
        FragmentActivity act = getActivity();
        if (act instanceof BaseMvpActivity) {
            ((BaseMvpActivity) act).switchFragment(sourceFragment, addToBackStack, 0, 0, 0, 0);
        }
    }

    /**
     * Leaves this page: the host pops the last page added with addFragment or switchFragment.
     */
    public void onBackPressed() {
        // getFragmentManager returns null once the fragment is detached, and in that case nothing
        // is popped.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public void addFragment(Fragment sourceFragment, boolean newActivity) {
        FragmentActivity act = getActivity();
        if (act instanceof BaseMvpActivity) {
            ((BaseMvpActivity) act).addFragment(sourceFragment, newActivity);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(String message) {

    }
}
