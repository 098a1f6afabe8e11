/*
 * A pager whose page changes only from code: both touch handlers return false, so it never takes a
 * swipe, whether the swipe starts on the pager itself or over one of its children.
 */
package com.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages only through setCurrentItem: swiping is switched off, the menus choose the
 * page.
 */
public class ViewPagerSlideForbid extends ViewPager {

    public ViewPagerSlideForbid(Context context) {
        super(context);
    }

    public ViewPagerSlideForbid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
