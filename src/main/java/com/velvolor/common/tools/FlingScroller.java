/*
 * Adapts android.widget.Scroller to ScrollerBase: each override forwards to one Scroller built
 * from the context, so the position, the finished state and flings all come from it.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.widget.Scroller;

/**
 * 基于 android.widget.Scroller 的滚动实现
 *
 * @see android.widget.Scroller
 */
public class FlingScroller extends ScrollerBase {

    public final Scroller scroller;

    public FlingScroller(Context context) {
        scroller = new Scroller(context);
    }

    /**
     * Returns true while the animation is still running and updates the current position; callers
     * poll it, then read getCurrX and getCurrY.
     */
    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {

        // overX / overY 在此实现中不使用
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }
}
