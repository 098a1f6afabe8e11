/*
 * Builds one TaskDescription from the label, icon and colour, and registers a lifecycle callback
 * that applies it in onActivityCreated. Activities that are already running keep their current
 * description. The icon is turned into a bitmap first. Each call registers another callback that
 * stays for the life of the process, and every registered callback runs for each new activity.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * Shows the app in the recent-apps list under its own label, icon and colour (0: the theme's):
 * each activity created from now on gets that task description.
 */
public final class TaskDescriptionHelper {
    private TaskDescriptionHelper() {
    }

    public static void show(Context context, String label, Drawable icon, int color) {
        // Built once and shared by every activity the callback sees.
        final ActivityManager.TaskDescription description =
                new ActivityManager.TaskDescription(label, toBitmap(icon), color);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        activity.setTaskDescription(description);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    /**
     * A BitmapDrawable's own bitmap is reused; any other drawable is drawn onto a new ARGB_8888
     * bitmap at its intrinsic size.
     */
    private static Bitmap toBitmap(Drawable icon) {
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so the floor of 1 keeps createBitmap valid;
        // a ColorDrawable, for example, becomes a 1x1 bitmap.
        int w = Math.max(1, icon.getIntrinsicWidth());
        int h = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // setBounds changes the caller's drawable, which keeps these bounds afterwards.
        icon.setBounds(0, 0, w, h);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
