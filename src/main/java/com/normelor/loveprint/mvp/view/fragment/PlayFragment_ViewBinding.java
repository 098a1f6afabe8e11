/*
 * Wires PlayFragment's views and clicks. The constructor finds each required view in the inflated
 * layout, stores it in the fragment's fields, and routes clicks on the four menu icons, search,
 * back and the fifth menu entry to target.onClick. It keeps its own references to those seven
 * click views so that unbind can detach their listeners and null every field it set. unbind may
 * run only once per binding.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;
import com.components.ViewPagerSlideForbid;

public class PlayFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this and checks it, so a second unbind throws instead of running again.
     */
    public PlayFragment target;
    /**
     * These click sources are kept only for unbind. The fragment has no fields for search, back or
     * the fifth menu entry.
     */
    public View iv_menu1;
    public View iv_menu2;
    public View iv_menu3;
    public View iv_menu4;
    public View iv_search;
    public View iv_back;
    public View iv_menu5;

    @UiThread
    public PlayFragment_ViewBinding(final PlayFragment target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, throws with the field named in the message, so
        // the layout must provide every id used here.
        target.mViewpagerNews = Utils.findRequiredViewAsType(source, R.id.viewpager_news, "field 'mViewpagerNews'", ViewPagerSlideForbid.class);
        View view;
        // This view is both the ivMenu1 field and a click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.iv_menu1, "field 'ivMenu1' and method 'onClick'");
        target.ivMenu1 = Utils.castView(view, R.id.iv_menu1, "field 'ivMenu1'", ImageView.class);
        this.iv_menu1 = view;
        // The debounced listener drops a click that arrives before the previous click's re-enable
        // post has run, and this applies across all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu2, "field 'ivMenu2' and method 'onClick'");
        target.ivMenu2 = Utils.castView(view, R.id.iv_menu2, "field 'ivMenu2'", ImageView.class);
        this.iv_menu2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu3, "field 'ivMenu3' and method 'onClick'");
        target.ivMenu3 = Utils.castView(view, R.id.iv_menu3, "field 'ivMenu3'", ImageView.class);
        this.iv_menu3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu4, "field 'ivMenu4' and method 'onClick'");
        target.ivMenu4 = Utils.castView(view, R.id.iv_menu4, "field 'ivMenu4'", ImageView.class);
        this.iv_menu4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The labels are fields only and get no click handling.
        target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'tvMenu1'", TextView.class);
        target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
        target.tvMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_menu3, "field 'tvMenu3'", TextView.class);
        target.tvMenu4 = Utils.findRequiredViewAsType(source, R.id.tv_menu4, "field 'tvMenu4'", TextView.class);
        target.tvMenu5 = Utils.findRequiredViewAsType(source, R.id.tv_menu5, "field 'tvMenu5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        this.iv_search = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.iv_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Wired for clicks only. onClick handles it without a bound field.
        view = Utils.findRequiredView(source, R.id.iv_menu5, "method 'onClick'");
        this.iv_menu5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied into a local before being cleared, so its fields can still be nulled
        // below.
        PlayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The fields are nulled so the fragment holds no views once its layout is gone.
        target.mViewpagerNews = null;
        target.ivMenu1 = null;
        target.ivMenu2 = null;
        target.ivMenu3 = null;
        target.ivMenu4 = null;
        target.tvMenu1 = null;
        target.tvMenu2 = null;
        target.tvMenu3 = null;
        target.tvMenu4 = null;
        target.tvMenu5 = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // into the fragment.
        iv_menu1.setOnClickListener(null);
        iv_menu1 = null;
        iv_menu2.setOnClickListener(null);
        iv_menu2 = null;
        iv_menu3.setOnClickListener(null);
        iv_menu3 = null;
        iv_menu4.setOnClickListener(null);
        iv_menu4 = null;
        iv_search.setOnClickListener(null);
        iv_search = null;
        iv_menu5.setOnClickListener(null);
        iv_menu5 = null;
        iv_back.setOnClickListener(null);
        iv_back = null;
    }
}
