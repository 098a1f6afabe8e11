/*
 * Connects NewsMainFragment to its layout. Nine views go straight into its fields. Seven clickable
 * views get debounced listeners that all call onMenuClick with the tapped view, so onMenuClick
 * must tell them apart by the view, for example by its id. Four of the clickable images are also
 * stored in the fragment's imageView fields, while iv_menu_more, tv_font_size and imageView5 are
 * held only here. The constructor fails if any id is absent from source. unbind clears the
 * thirteen fragment fields, removes the seven listeners, and throws if it is called a second time.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;

/**
 * Fills NewsMainFragment's thirteen view fields and sends its seven clicks to onMenuClick.
 */
public class NewsMainFragment_ViewBinding implements Unbinder {
    public NewsMainFragment target;
    /**
     * These seven references are kept so that unbind can take the click listeners off these views.
     */
    public View ivMenuMoreView;
    public View tvFontSizeView;
    public View imageViewView;
    public View imageView2View;
    public View imageView3View;
    public View imageView4View;
    public View imageView5View;

    @UiThread
    public NewsMainFragment_ViewBinding(final NewsMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts. It fails with the quoted field name if the
        // id is absent or the view has another type.
        target.mViewpagerNews = Utils.findRequiredViewAsType(source, R.id.viewpager_news, "field 'mViewpagerNews'", ViewPager.class);
        target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu_1, "field 'tvMenu1'", TextView.class);
        target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu_2, "field 'tvMenu2'", TextView.class);
        target.tvMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_menu_3, "field 'tvMenu3'", TextView.class);
        target.tvMenu4 = Utils.findRequiredViewAsType(source, R.id.tv_menu_4, "field 'tvMenu4'", TextView.class);
        target.tvMenu5 = Utils.findRequiredViewAsType(source, R.id.tv_menu_5, "field 'tvMenu5'", TextView.class);
        target.tsHotWords = Utils.findRequiredViewAsType(source, R.id.tsHotWords, "field 'tsHotWords'", TextSwitcher.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        // iv_menu_more and tv_font_size get a click handler but no fragment field.
        view = Utils.findRequiredView(source, R.id.iv_menu_more, "method 'onMenuClick'");
        ivMenuMoreView = view;
        // Debounced, so a second tap in quick succession is dropped and one menu action runs per
        // burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_font_size, "method 'onMenuClick'");
        tvFontSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClick(clicked);
            }
        });
        // The description names both the field and the method, so an absent view reports both of
        // its uses.
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onMenuClick'");
        // castView reuses the view already found, so the fragment's field and the clicked view are
        // the same object.
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        imageViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onMenuClick'");
        target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
        imageView2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'onMenuClick'");
        target.imageView3 = Utils.castView(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
        imageView3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView4, "field 'imageView4' and method 'onMenuClick'");
        target.imageView4 = Utils.castView(view, R.id.imageView4, "field 'imageView4'", ImageView.class);
        imageView4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClick(clicked);
            }
        });
        // Unlike imageView to imageView4, imageView5 gets a listener but is not stored on the
        // fragment, so the fragment reaches it only as the view passed to onMenuClick.
        view = Utils.findRequiredView(source, R.id.imageView5, "method 'onMenuClick'");
        imageView5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsMainFragment target = this.target;
        // Because target is cleared right after this check, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen fragment fields are cleared, matching the nine direct finds and the four
        // castView fields in the constructor. Adding a view field there needs a matching line
        // here.
        target.mViewpagerNews = null;
        target.imageView = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;
        target.tvMenu1 = null;
        target.tvMenu2 = null;
        target.tvMenu3 = null;
        target.tvMenu4 = null;
        target.tvMenu5 = null;
        target.tsHotWords = null;
        target.mCollapsingToolbar = null;
        target.mAppBarLayout = null;

        // Each listener is removed before its reference is dropped, since a listener left on the
        // view would still reach the fragment through target.
        ivMenuMoreView.setOnClickListener(null);
        ivMenuMoreView = null;
        tvFontSizeView.setOnClickListener(null);
        tvFontSizeView = null;
        imageViewView.setOnClickListener(null);
        imageViewView = null;
        imageView2View.setOnClickListener(null);
        imageView2View = null;
        imageView3View.setOnClickListener(null);
        imageView3View = null;
        imageView4View.setOnClickListener(null);
        imageView4View = null;
        imageView5View.setOnClickListener(null);
        imageView5View = null;
    }
}
