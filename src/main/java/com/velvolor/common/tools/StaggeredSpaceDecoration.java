/*
 * Gives every item the same padding on all four sides, so neighbouring items sit a full space
 * apart and the list edges get half a space.
 */
package com.velvolor.common.tools;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps in a staggered grid: space between columns and rows, and half of it at the outer
 * edges. Full-span rows get the same gaps.
 */
public class StaggeredSpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * Total gap between neighbouring items, in pixels.
     */
    private final int space;
    private final StaggeredGridLayoutManager layoutManager;

    public StaggeredSpaceDecoration(int space, StaggeredGridLayoutManager layoutManager) {
        this.space = space;
        this.layoutManager = layoutManager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half the space on every side: a full space between neighbours, in rows and columns
        // alike, so all the grid's columns stay equally wide.
        outRect.left = space / 2;
        // Integer division rounds down for odd values: space 9 gives 4 per side, so neighbours sit
        // 8 apart and the edges get 4.
        outRect.right = space / 2;
        outRect.top = space / 2;
        outRect.bottom = space / 2;
    }
}
