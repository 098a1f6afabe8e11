/*
 * RingPresenter calls these after a load. onColumnResult serves both a column's ringtones and
 * search results, and hands back the caller's colType unchanged.
 */
package com.normelor.loveprint.mvp.view.fragment;

import com.normelor.loveprint.bean.response.RingColResResponse;
import com.normelor.loveprint.bean.response.RingColSubResponse;
import com.normelor.loveprint.bean.response.RingHotWordResponse;

/**
 * A ring page served by RingPresenter.
 */
public interface PlayView {
    void onColumnsLoaded(RingColSubResponse response);

    void onColumnResult(RingColResResponse response, int colType);

    void onHotWordLoaded(RingHotWordResponse response);
}
