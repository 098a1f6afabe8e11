/*
 * Binds ListenFragment's pager and two menu tabs from the source view and routes clicks on both
 * tabs to the fragment's onClick. unbind() nulls the fragment's fields and removes the click
 * listeners, and may be called only once.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;
import com.components.ViewPagerSlideForbid;

public class ListenFragment_ViewBinding implements Unbinder {
    public ListenFragment target;

    /**
     * Tab views are kept here so unbind() can detach their listeners after the fragment's own
     * fields are cleared.
     */
    public View tvMenu1View;
    public View tvMenu2View;

    @UiThread
    public ListenFragment_ViewBinding(final ListenFragment target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPagerSlideForbid.class);
        View view;
        // findRequiredView throws if the id is absent, then castView checks the type before the
        // field is set.
        view = Utils.findRequiredView(source, R.id.tv_menu_1, "field 'tvMenu1' and method 'onClick'");
        target.tvMenu1 = Utils.castView(view, R.id.tv_menu_1, "field 'tvMenu1'", TextView.class);
        tvMenu1View = view;
        // Clicks go through ButterKnife's debouncing listener, which ignores further clicks until
        // the main thread has run its re-enable step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_2, "field 'tvMenu2' and method 'onClick'");
        target.tvMenu2 = Utils.castView(view, R.id.tv_menu_2, "field 'tvMenu2'", TextView.class);
        tvMenu2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.tvMenu1 = null;
        target.tvMenu2 = null;

        // Removing the listeners stops late clicks from reaching a fragment whose views are gone.
        tvMenu1View.setOnClickListener(null);
        tvMenu1View = null;
        tvMenu2View.setOnClickListener(null);
        tvMenu2View = null;
    }
}
