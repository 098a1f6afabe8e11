/*
 * Implementations supply each step; nothing here fixes the order in which the delegate calls them.
 */
package com.velvolor.common.tools;

/**
 * A fragment whose views and data load only when it first becomes visible (LazyFragmentDelegate).
 */
public interface LazyOwner {
    boolean isLazyLoad();

    void lazyLoad();

    void initView();

    void prepareView();

    void onVisible();

    void onInvisible();
}
