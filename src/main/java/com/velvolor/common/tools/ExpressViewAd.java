/*
 * An ad that supplies its own rendered view and an action type code.
 */
package com.velvolor.common.tools;

import android.view.View;

/**
 * An ad the SDK renders into a view of its own.
 */
public interface ExpressViewAd {
    View getView();

    int getActionType();
}
