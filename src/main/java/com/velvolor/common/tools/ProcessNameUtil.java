/*
 * Finds the current process's name and compares it with the package name to tell the main process
 * from the others.
 */
package com.velvolor.common.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * The name of the process the app runs in ("com.normelor.loveprint", "...:process2", ...).
 */
public final class ProcessNameUtil {
    private ProcessNameUtil() {
    }

    public static String getProcessName(Context context) {
        // From API 28 the platform reports the name directly. Older versions scan the running
        // processes for this process's pid and return null when none matches.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        // A null name (no running process matched) compares unequal, so the answer is then false.
        return context.getPackageName().equals(getProcessName(context));
    }
}
