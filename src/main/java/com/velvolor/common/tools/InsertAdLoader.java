/*
 * Takes only the context from the fragment and does not keep the fragment; all behaviour is
 * FullScreenAd's, with the fullscreen kind.
 */
package com.velvolor.common.tools;

import android.support.v4.app.Fragment;

/**
 * FullScreenAd held by a fragment (interstitial before a menu or search action).
 */
public class InsertAdLoader extends FullScreenAd {
    public InsertAdLoader(Fragment fragment, long position, String scene, Object extra) {
        super(fragment.getContext(), position, scene, extra);
    }
}
