/*
 * Shows a non-cancellable two-button AlertDialog whose title, message and confirm label are chosen
 * by the caller; the cancel button always uses the fixed cancel string.
 */
package com.normelor.loveprint.mvp.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.normelor.loveprint.R;

/**
 * The photo could not be processed: a title, a message, cancel and a confirm button.
 */
public class FaceErrorDialog {

    public static AlertDialog show(Activity activity, int titleRes, int messageRes, int confirmRes,
            final Runnable onCancel, final Runnable onConfirm) {
        // On a finishing activity nothing is shown and null is returned, so callers must check the
        // result before using the dialog.
        if (activity.isFinishing()) return null;
        // With cancelling off, back and outside touches cannot close the dialog, so it ends
        // through one of the two runnables.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(false)
                .setNegativeButton(R.string.photo_face_error_cancel, (d, which) -> onCancel.run())
                .setPositiveButton(confirmRes, (d, which) -> onConfirm.run())
                .create();
        dialog.show();
        return dialog;
    }
}
