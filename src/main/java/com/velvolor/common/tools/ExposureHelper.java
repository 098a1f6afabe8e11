/*
 * The list's scroll handling must call onScrollStarted and then onScrollStopped. with() finds the
 * helper stored in the view's tag, so the set of reported positions lasts as long as the
 * RecyclerView.
 */
package com.velvolor.common.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Exposure tracking of a list's rows: a fast scroll starts a pass, and when the list stops, each
 * row then on screen that was not reported before is reported once ("ListExposure", its position).
 * One helper per RecyclerView, kept in its tag.
 */
public class ExposureHelper {
    private final RecyclerView recyclerView;
    /**
     * Holds adapter positions rather than items, so after the data changes, a new item at an
     * already reported position is not reported.
     */
    private final Set<Integer> exposed = new HashSet<>();
    private boolean scrolling;

    private ExposureHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.exposure_helper, this);
    }

    public static ExposureHelper with(RecyclerView recyclerView) {
        ExposureHelper helper = (ExposureHelper) recyclerView.getTag(R.id.exposure_helper);
        return helper != null ? helper : new ExposureHelper(recyclerView);
    }

    public void onScrollStarted() {
        scrolling = true;
    }

    public void onScrollStopped() {
        // A stop without a prior start does nothing.
        if (!scrolling) {
            return;
        }
        scrolling = false;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            // Any overlap counts: with a list height of 1000, a row from 990 to 1100 is reported.
            if (position != RecyclerView.NO_POSITION && child.getBottom() > 0
                    && child.getTop() < recyclerView.getHeight() && exposed.add(position)) {
                ReportSink.report("ListExposure", "position", String.valueOf(position));
            }
        }
    }
}
