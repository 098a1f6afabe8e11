/*
 * Holds an optional context and the attached view. attachView casts without a check, so a wrong
 * view type only fails where the view is used. getView returns null before attachView and after
 * detachView.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * A screen's presenter: the base fragments and activities attach their view to it after creating
 * it and detach and destroy it when the view goes.
 */
public class BasePresenter<V> {
    private Context context;
    private V view;

    public BasePresenter() {
    }

    public BasePresenter(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public void onResume() {
    }

    /** The screen's pause; a presenter that is also a PlayerListener hears the player's pause here. */
    public void onPause() {
        // A presenter that also implements PlayerListener gets onPlayerPause each time the screen
        // pauses; a subclass that overrides onPause keeps this only by calling super.
        if (this instanceof PlayerListener) {
            ((PlayerListener) this).onPlayerPause();
        }
    }

    public void onDestroy() {
    }
}
