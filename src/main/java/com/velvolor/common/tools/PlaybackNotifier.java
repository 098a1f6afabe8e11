/*
 * Keeps one notification under a fixed id, which each post replaces, so only the latest track and
 * state show. init must run first: it stores the application context and, from API 26, creates the
 * low-importance channel the notification needs. release cancels the notification but keeps the
 * context.
 */
package com.velvolor.common.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.normelor.loveprint.player.Music;

/**
 * The playback notification (also called PlayStateNotifier and PlayStatusNotifier): what plays and
 * whether it plays, for the music player and the speech engines.
 */
public class PlaybackNotifier {
    private static final PlaybackNotifier INSTANCE = new PlaybackNotifier();
    private static final int NOTIFICATION_ID = 0x1001;
    private static final String CHANNEL = "playback";
    /**
     * Null until init; post and release both check it.
     */
    private Context context;

    public static PlaybackNotifier getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 26) {
            manager().createNotificationChannel(
                    new NotificationChannel(CHANNEL, "播放", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void release() {
        if (context != null) {
            manager().cancel(NOTIFICATION_ID);
        }
    }

    /** A null music is the weather voice broadcast. Does nothing before init. */
    public void post(Music music, boolean playing) {
        if (context == null) {
            return;
        }
        // Type 1 marks a speech track, which gets the same broadcast title as a null music.
        String title = music == null || music.getType() == 1 ? "天气语音播报" : music.getTitle();
        // The notification is ongoing only while playing, so a paused one can be swiped away.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setContentText(playing ? "正在播放" : "已暂停")
                .setOngoing(playing)
                .build();
        manager().notify(NOTIFICATION_ID, notification);
    }

    /**
     * Needs context to be set, so it must only be reached after init.
     */
    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
