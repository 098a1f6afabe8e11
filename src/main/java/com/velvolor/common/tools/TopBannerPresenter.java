/*
 * Holds the banner page's position and, on each refresh, sends one "HomepageBanner" report
 * carrying that position as text.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * Presenter of the banner at the top of the home page: it knows the page's position in the home
 * pager (-1 before one is set) and reports each refresh of the banner there.
 */
public class TopBannerPresenter extends BasePresenter<Object> {
    private int position = -1;

    public TopBannerPresenter(Context context) {
        super(context);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void refresh() {
        // If setPosition was never called, the report carries "-1".
        ReportSink.report("HomepageBanner", "position", String.valueOf(position));
    }
}
