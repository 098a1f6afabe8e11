/*
 * Shows a plain dialog that states how many days a voice stays free after a video, with a watch
 * button and a cancel button. Each button dismisses the dialog and then calls its own listener
 * with the tapped view. Neither listener is checked for null, so callers must pass both.
 */
package com.normelor.loveprint.mvp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.normelor.loveprint.R;

/**
 * Offers to unlock a voice by watching a reward video; it stays unlocked for the given days.
 */
public class UnlockDialectDialog {

    public static Dialog show(Activity activity, int days, final View.OnClickListener onWatch,
                              final View.OnClickListener onCancel) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_unlock_dialect);
        ((TextView) dialog.findViewById(R.id.tv_unlock_days)).setText("看完视频，" + days + "天内免费使用该声音");
        dialog.findViewById(R.id.tv_unlock_watch).setOnClickListener(v -> {
            dialog.dismiss();
            onWatch.onClick(v);
        });
        dialog.findViewById(R.id.tv_unlock_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            onCancel.onClick(v);
        });
        dialog.show();
        return dialog;
    }
}
