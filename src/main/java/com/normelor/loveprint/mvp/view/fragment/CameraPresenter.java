/*
 * Adds picture handling to the brightness presenter. It saves the captured bitmap to a JPEG in the
 * cache named by timestamp and passes the path to the attached view. A capture is dropped unless
 * that view is a CameraView and, when it is a Fragment, is resumed.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.velvolor.common.tools.BitmapUtils;
import com.velvolor.common.tools.BrightnessPresenter;
import com.velvolor.common.tools.CameraView;

import java.io.File;

/**
 * The camera page's presenter: screen brightness, and the picture taken, which it saves and asks
 * its page to show. A picture taken while the page is not in front (the camera closing on pause)
 * is dropped.
 */
public class CameraPresenter extends BrightnessPresenter {

    public CameraPresenter(Activity activity) {
        super(activity);
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        Object view = getView();
        // Three cases return early: a null bitmap, a view that does not implement CameraView, or a
        // view that is a Fragment but not resumed.
        if (bitmap == null || !(view instanceof CameraView)
                || (view instanceof Fragment && !((Fragment) view).isResumed())) {
            return;
        }
        // The millisecond timestamp gives each capture its own file. Nothing here deletes older
        // ones.
        File file = new File(activity.getCacheDir(), "magnifier_" + System.currentTimeMillis() + ".jpg");
        if (BitmapUtils.saveToFile(file.getPath(), bitmap)) {
            ((CameraView) view).onPreviewRequested(file.getPath());
        }
    }
}
