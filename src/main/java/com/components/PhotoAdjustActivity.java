/*
 * Holds the function list and the last horizontal scroll offset. The static accessors read and
 * write the offset on a given instance, so code outside the class can keep it across scroll steps.
 */
package com.components;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

/**
 * The photo adjusting page: its function list scrolls as FunListScrollListener's animator runs.
 */
public class PhotoAdjustActivity extends Activity {
    public RecyclerView mRvFunList;
    private int lastScrollX;

    public static int getLastScrollX(PhotoAdjustActivity activity) {
        return activity.lastScrollX;
    }

    public static void setLastScrollX(PhotoAdjustActivity activity, int x) {
        activity.lastScrollX = x;
    }
}
