/*
 * Callbacks for the news page's status bar, hot words and current index.
 */
package com.velvolor.common.tools;

/**
 * The news home page as HotWordPresenter and the news pager see it.
 */
public interface NewsMainView {

    void updateStatusBar();

    void onHotWordsLoaded();

    void onIndexChanged(int index);
}
