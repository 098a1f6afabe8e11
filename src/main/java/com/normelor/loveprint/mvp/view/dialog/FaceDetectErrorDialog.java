/*
 * Shows a non-cancellable AlertDialog saying that no face was found, and runs onCancel or onRetake
 * depending on the button pressed.
 */
package com.normelor.loveprint.mvp.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.normelor.loveprint.R;

/**
 * No face was found in the photo: cancel, or retake the photo.
 */
public class FaceDetectErrorDialog {

    public static AlertDialog show(Activity activity, final Runnable onCancel, final Runnable onRetake,
            String functionItem) {
        // Nothing is shown on a finishing activity and null is returned, so callers must allow for
        // null.
        if (activity.isFinishing()) return null;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.face_tip_no_face)
                .setCancelable(false)
                .setNegativeButton(R.string.photo_face_error_cancel, (d, which) -> onCancel.run())
                .setPositiveButton(R.string.face_error_retake, (d, which) -> onRetake.run())
                .create();
        dialog.show();
        return dialog;
    }
}
