/*
 * Hosts two child pages, LikeFragment and LatelyPlayFragment, in a pager switched by two menu
 * tabs, and scales the tab text and the pages' text with the app font size. Pages load lazily:
 * initViews and setUserVisibleHint both call loadPagesIfVisible, which builds the pager adapter
 * only once the view exists and the fragment is visible. selectPage moves the pager and reads the
 * saved font size from AppPrefs, which passes through onFontSizeChange and setTextScale to
 * updateMenuStyle, where the tabs are restyled and every page gets the new scale. currentPage and
 * fragments outlive a view, so a recreated view reopens the same page.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.components.ViewPagerSlideForbid;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.IntHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 听一听
 */

public class ListenFragment extends BaseMvpFragment {

    @BindView(R.id.tv_menu_1)
    public TextView tvMenu1;
    @BindView(R.id.tv_menu_2)
    public TextView tvMenu2;
    @BindView(R.id.viewpager)
    public ViewPagerSlideForbid mViewpager;

    /**
     * Index of the shown page, 0 or 1; it is kept across view recreation and reapplied by
     * populatePages.
     */
    public int currentPage = 0;

    /**
     * Multiplier on the tab text sizes, set from the font-size level.
     */
    public float textScale = 1;

    public List<BaseMvpFragment> fragments = new ArrayList<>();

    /**
     * pagesLoaded marks that the current pager has its adapter; viewCreated marks that initViews
     * has run, so the pager field is bound.
     */
    public boolean pagesLoaded = false;
    public boolean viewCreated = false;


    public static ListenFragment newInstance(String entrance) {
        ListenFragment fragment = new ListenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_STATISTIC_ENTRANCE", entrance);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen;
    }


    @Override
    public void initData() {
    }



    @Override
    public void initViews(View view) {
        viewCreated = true;
        // A view made again for this same fragment has a new pager, which needs its adapter too.
        pagesLoaded = false;
        loadPagesIfVisible();
    }

    @Override
    public void initListeners(View view) {
    }

    /**
     * Maps font level 0, 1 or 2 to scale 0.8, 1.0 or 1.3; any other level leaves the scale and the
     * tab style unchanged.
     */
    @Override
    public void onFontSizeChange(IntHolder level) {
        switch (level.value) {
            case 0:
                setTextScale(0.8f);
                break;
            case 1:
                setTextScale(1.0f);
                break;
            case 2:
                setTextScale(1.3f);
                break;
        }
    }

    @Override
    public void initPresenters(List<BasePresenter> presenterList) {
    }

    public void onDestroyData() {

    }

    @OnClick({R.id.tv_menu_1, R.id.tv_menu_2})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the tab is switched without animation.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_menu_1:
                selectPage(0, false);
                break;
            case R.id.tv_menu_2:
                selectPage(1, false);
                break;
        }
    }

    /**
     * The font size is read again here so the tab at position gets the selected style at the
     * current scale.
     */
    public void selectPage(int position, boolean smooth) {
        currentPage = position;
        this.mViewpager.setCurrentItem(currentPage, smooth);
        int size = AppPrefs.getFontSize();
        this.onFontSizeChange(new IntHolder(size));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This may arrive before the view exists; then loadPagesIfVisible does nothing and
        // initViews loads the pages later.
        super.setUserVisibleHint(isVisibleToUser);
        loadPagesIfVisible();
    }

    public final void populatePages() {
        // The pages are made once; a new view's pager gets an adapter over the same pages.
        if (this.fragments.size() == 0) {
            fragments.add(LikeFragment.newInstance());
            fragments.add(LatelyPlayFragment.newInstance());
        }
        this.mViewpager.setAdapter(new FragmentStatePagerAdapter(this.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // With two pages, a limit of 2 keeps the page not shown alive as well, so neither is
        // rebuilt when switching.
        this.mViewpager.setOffscreenPageLimit(2);
        selectPage(currentPage, false);

        pagesLoaded = true;
    }

    public final void updateMenuStyle(int selectedPage) {
        // The selected tab is orange with white 17sp text, the other is white with orange 15sp
        // text, both times the scale; at scale 1.3 that is 22.1sp and 19.5sp.
        float sizeBold = textScale * 17;
        float sizeRegular = textScale * 15;
        tvMenu1.setBackgroundResource(selectedPage == 0 ? R.drawable.selected_solid_orange : R.drawable.selected_solid_white);
        tvMenu2.setBackgroundResource(selectedPage == 1 ? R.drawable.selected_solid_orange : R.drawable.selected_solid_white);
        tvMenu1.setTextColor(selectedPage == 0 ? Color.parseColor("#ffffff") : Color.parseColor("#FFFF7B38")); //选中的白色 未选中的橙色
        tvMenu2.setTextColor(selectedPage == 1 ? Color.parseColor("#ffffff") : Color.parseColor("#FFFF7B38")); //选中的白色 未选中的橙色
        tvMenu1.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedPage == 0 ? sizeBold : sizeRegular);
        tvMenu2.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedPage == 1 ? sizeBold : sizeRegular);

        if (fragments != null) {
            for (BaseMvpFragment fragment : fragments) {
                fragment.onFontScaleChanged(textScale);
            }
        }
    }

    public final void loadPagesIfVisible() {
        // All three must hold: visible, view bound, and the current pager still without an
        // adapter.
        if (getUserVisibleHint() && !pagesLoaded && viewCreated) {
            populatePages();
        }
    }

    public final void setTextScale(float scale) {
        this.textScale = scale;
        this.updateMenuStyle(this.currentPage);
    }



}
