/*
 * Builds a fresh PageNavigator on each call; the view's context must be a FragmentActivity.
 */
package com.velvolor.common.tools;

import android.view.View;

/**
 * Finds the page navigator of the activity a view is shown in.
 */
public class Navigation {

    public static PageNavigator findNavController(View view) {
        return PageNavigator.from(view);
    }
}
