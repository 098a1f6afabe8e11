/*
 * Forwards a support Fragment's lifecycle to the fragment itself as a LazyOwner, running work only
 * while the fragment's user-visible hint is true; that hint is always read from the fragment,
 * never from an argument. isViewPrepared and isViewInitialized make prepareView and initView run
 * at most once, while lazyLoad (when isLazyLoad allows it) and onVisible may repeat. isCreated
 * holds back visible-state work until onCreate has run, and after onDestroy clears both references
 * every callback returns without calling the owner.
 */
package com.velvolor.common.tools;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class LazyFragmentDelegate {
    public Fragment fragment;
    public LazyOwner owner;
    public boolean isViewPrepared;
    public boolean isViewInitialized;
    public boolean isCreated;

    /**
     * A null fragment also fails here, since instanceof is false for null.
     */
    public LazyFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof LazyOwner) {
            owner = (LazyOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        isCreated = true;

        if (fragment == null) {
            return;
        }
        if (!fragment.getUserVisibleHint()) {
            return;
        }
        if (owner.isLazyLoad()) {
            owner.lazyLoad();
        }

        if (!isViewInitialized) {
            owner.initView();
            isViewInitialized = true;
        }
    }

    /**
     * Ignores isVisibleToUser and checks the fragment's own hint, so the fragment must already
     * hold the new value. Before onCreate only prepareView runs; after it a visible fragment gets
     * lazyLoad, a one-time initView and onVisible, and a hidden one gets onInvisible.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment == null) return;
        if (fragment.getUserVisibleHint()) {

            if (!isViewPrepared) {
                owner.prepareView();
                isViewPrepared = true;
            }

            if (isCreated && fragment.getUserVisibleHint()) {

                if (owner.isLazyLoad()) {
                    owner.lazyLoad();
                }

                if (!isViewInitialized) {
                    owner.initView();
                    isViewInitialized = true;
                }
                owner.onVisible();
            }
        } else {
            if (isCreated) {
                owner.onInvisible();
            }
        }
    }

    public void onResume() {
        if (fragment == null) {
            return;
        }
        if (fragment.getUserVisibleHint()) {
            owner.onVisible();
        }
    }

    public void onDestroy() {
        fragment = null;
        owner = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fragment == null) {
            return;
        }
        if (fragment.getUserVisibleHint()) {

            if (owner.isLazyLoad()) {
                owner.lazyLoad();
            }

            owner.onVisible();
        }
    }

    /**
     * Routes show and hide through the fragment's visible hint, e.g. hidden=true sets the hint to
     * false.
     */
    public void onHiddenChanged(boolean hidden) {
        if (fragment == null) return;
        fragment.setUserVisibleHint(!hidden);
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (fragment == null) {
            return;
        }
        if (!fragment.getUserVisibleHint()) {
            return;
        }
        if (!isViewPrepared) {
            owner.prepareView();
            isViewPrepared = true;
        }
    }

    /**
     * Reports invisibility on every pause, whatever the visible hint.
     */
    public void onPause() {
        if (fragment != null) {
            owner.onInvisible();
        }
    }
}
