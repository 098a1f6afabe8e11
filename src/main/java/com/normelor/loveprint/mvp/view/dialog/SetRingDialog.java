/*
 * Lets the user pick one of three sound kinds from a list and makes a downloaded file the default
 * for that kind. show lists NAMES and passes the tapped index through TYPES to setRing, so the two
 * arrays must keep the same length and order. setRing checks the write-settings grant first. It
 * then downloads into a fixed folder on external storage and sets the default only in the
 * download's success callback.
 */
package com.normelor.loveprint.mvp.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.velvolor.common.tools.RingDownloader;
import com.velvolor.common.tools.ToastHelper;

/**
 * Asks which sound a ringtone replaces (calls, notifications, alarms), downloads it into
 * /KanKan/Bells and makes it the phone's default for that sound.
 */
public class SetRingDialog {
    /**
     * Labels for the list; entry i names the sound kind at TYPES[i].
     */
    private static final String[] NAMES = {"来电铃声", "通知铃声", "闹钟铃声"};
    private static final int[] TYPES = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
            RingtoneManager.TYPE_ALARM};

    public static AlertDialog show(final Activity activity, final String path, final String name) {
        return new AlertDialog.Builder(activity)
                .setTitle("设为铃声")
                .setItems(NAMES, (dialog, which) -> setRing(activity, path, name, TYPES[which]))
                .setNegativeButton("取消", null)
                .show();
    }

    static void setRing(final Activity activity, String path, String name, final int type) {
        // From API 23, changing the default sound needs the write-settings grant. Without it the
        // user is sent to this app's settings page and nothing is downloaded, so after granting
        // they must pick again.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(activity)) {
            ToastHelper.show("请允许修改系统设置后再试");
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
            return;
        }
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/KanKan/Bells";
        new RingDownloader(new RingDownloader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath, String originSourcePath) {
                // Runs only once the file is on disk, and the default is set to it as a file URI.
                RingtoneManager.setActualDefaultRingtoneUri(activity, type, Uri.parse("file://" + filePath));
                ToastHelper.show("铃声设置成功");
            }

            @Override
            public void onDownloadFailed() {
                ToastHelper.show("铃声设置失败");
            }
        }, dir).download(path, name);
    }
}
