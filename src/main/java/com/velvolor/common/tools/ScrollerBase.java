/*
 * Abstract contract for a flinging scroller: a caller starts a fling inside the given bounds and
 * overscroll, calls computeScrollOffset, reads getCurrX and getCurrY, and can stop the motion with
 * forceFinished.
 */
package com.velvolor.common.tools;

/**
 * A scroller that flings and reports its current position.
 */
public abstract class ScrollerBase {
    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);
}
