package com.velvolor.common.tools;

import android.content.Context;

/**
 * Presenter of the home page's cards; the cards themselves come with FaceHeaderItem's load.
 */
public class HomeCardItem extends BasePresenter<Object> {

    public HomeCardItem(Context context) {
        super(context);
    }
}
