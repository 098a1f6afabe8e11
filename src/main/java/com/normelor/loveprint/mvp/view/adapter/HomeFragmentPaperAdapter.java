/*
 * Feeds a ViewPager from a caller-supplied list of fragments, serving each page by its list
 * position.
 */
package com.normelor.loveprint.mvp.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 第一页Fragment适配器
 */
public class HomeFragmentPaperAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so getCount and getItem see any later changes to the caller's list.
     */
    public List<Fragment> fragments;

    public HomeFragmentPaperAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public int getCount() {
        return fragments.size();
    }
}
