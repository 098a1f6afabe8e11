/*
 * Base for screens built from a layout id, ButterKnife view bindings and a list of presenters tied
 * to the activity lifecycle. onCreate sets the layout, binds the views, lets the subclass style
 * the status bar and fill the presenter list, attaches each presenter to this activity, and only
 * then calls initViews, so views and presenters are ready when initViews runs. Resume, pause and
 * destroy are passed to every presenter in list order, and destroy also detaches them, empties the
 * list and unbinds the views. Pages are added or swapped over android.R.id.content and tagged with
 * their class's simple name.
 */
package com.components;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.PresenterOwner;
import com.velvolor.common.tools.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity with a layout bound by ButterKnife, presenters that live as long as it does, and
 * pages (fragments) added over its content.
 */
public abstract class BaseMvpActivity extends FragmentActivity implements PresenterOwner {
    /**
     * Filled once by onCreatePresenters and emptied in onDestroy, so it holds presenters only
     * between creation and destruction.
     */
    public final List<BasePresenter> presenters = new ArrayList<>();
    public Unbinder unbinder;
    private int progressCount;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the binder looks views up in the layout just
        // set; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        onCreatePresenters(presenters);
        for (BasePresenter presenter : presenters) {
            presenter.attachView(this);
        }
        // Runs last, so a subclass can use bound views and attached presenters here.
        initViews();
    }

    @Override
    public void onCreatePresenters(List<BasePresenter> list) {
    }

    public void initStatusBar() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BasePresenter presenter : presenters) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Presenters pause before the activity does, which reverses onResume's order.
        for (BasePresenter presenter : presenters) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
            presenter.onDestroy();
        }
        // Cleared after each presenter is detached and destroyed, so no presenter reference
        // outlives the activity.
        presenters.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** Called once a result is saved (BaseReportActivity.onResultSaved). */
    public void checkPendingResults() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showToast(String msg) {
        ToastHelper.show(msg);
    }

    public int getProgressCount() {
        return progressCount;
    }

    /**
     * Stores the count, then shows the loading state for any positive count and hides it for zero
     * or below; for example, 2 shows it and 0 hides it.
     */
    public void showProgress(int count) {
        progressCount = count;
        if (count > 0) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /** Shows the page over the activity's content; with addToBackStack, back removes it again. */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        // Adding keeps the page below in place, so several pages can stack; the tag lets a lookup
        // by tag find a page by its class name.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commitAllowingStateLoss lets the change go through even after the state is saved, but
        // the change can then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    public void switchFragment(Fragment fragment, boolean addToBackStack) {
        // Zeros mean no custom animation in either direction.
        switchFragment(fragment, addToBackStack, 0, 0, 0, 0);
    }

    /** Replaces the page shown over the content, with the given animations (0: none). */
    public void switchFragment(Fragment fragment, boolean addToBackStack, int enter, int exit,
                               int popEnter, int popExit) {
        // replace removes every fragment in the content container, including pages added by
        // addFragment, before adding this one.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(android.R.id.content, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        ft.commitAllowingStateLoss();
    }
}
