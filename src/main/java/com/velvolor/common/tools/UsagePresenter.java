/*
 * Every attachView counts one use after the base attach: it raises the total usage counter and
 * records today's count plus one in AppPrefs.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * Counts a use of a feature (a result page shown): in all and today.
 */
public class UsagePresenter extends BasePresenter {

    public UsagePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        AppPrefs.setFunUsage(AppPrefs.getFunUsage() + 1);
        AppPrefs.recordFunUsage(AppPrefs.getTodayFunUsage() + 1);
    }
}
