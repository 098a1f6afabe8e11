/*
 * Makes Toast display callable from any thread: a call off the main looper is re-posted through
 * ThreadPool and re-enters show on the UI thread, so makeText only runs there. The resource-id
 * overloads resolve the string with the application context first and then take the same path.
 */
package com.velvolor.common.tools;

import android.os.Looper;
import android.widget.Toast;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * Shows toasts from any thread (ToastUtils and MessageHelper are the same class).
 */
public class ToastHelper {
    /**
     * Protected so ToastUtils can extend it while plain callers use the static methods.
     */
    protected ToastHelper() {
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(final String msg, final int duration) {
        // A background thread with no looper has a null myLooper, which also differs from the main
        // looper, so it is posted too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration);
                }
            });
            return;
        }
        Toast.makeText(AppContextHolder.getContext(), msg, duration).show();
    }

    public static void show(int resId) {
        show(AppContextHolder.getContext().getString(resId));
    }

    public static void showShort(int resId) {
        show(AppContextHolder.getContext().getString(resId), Toast.LENGTH_SHORT);
    }
}
