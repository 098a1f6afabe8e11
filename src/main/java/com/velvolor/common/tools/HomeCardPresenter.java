/*
 * Only passes the context to BasePresenter; it adds no loading or view logic of its own.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * Presenter of the home page's cards; the cards themselves come with HomeMaterialPresenter's load.
 */
public class HomeCardPresenter extends BasePresenter<Object> {

    public HomeCardPresenter(Context context) {
        super(context);
    }
}
