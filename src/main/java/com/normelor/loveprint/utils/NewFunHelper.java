/*
 * Keeps one process-wide flag that says whether new functions should be marked; init computes it
 * once, and hasNewFunction on the singleton reads it. Until init runs, or if the package info
 * lookup throws, the flag stays false and nothing is stored or posted.
 */
package com.normelor.loveprint.utils;

import android.content.Context;

import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.KvStore;
import com.velvolor.common.tools.NewFunEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Whether this version of the app brings functions the user has not seen: the version code seen
 * last (KvStore "new_fun_seen_version") is older than the installed one. init records the
 * installed version as seen after taking that answer, so the mark shows for one run, and posts
 * NewFunEvent for the dots to follow.
 */
public final class NewFunHelper {
    private static final NewFunHelper INSTANCE = new NewFunHelper();
    private boolean hasNew;

    private NewFunHelper() {
    }

    public static NewFunHelper getInstance() {
        return INSTANCE;
    }

    public static void init() {
        Context ctx = AppContextHolder.getContext();
        int current;
        try {
            current = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return;
        }
        // A missing key reads as 0, so on a first install any positive version code counts as new:
        // seen 0 and current 12 give true.
        int seen = KvStore.getInstance().get("new_fun_seen_version", 0);
        INSTANCE.hasNew = seen < current;
        // Storing the version before posting means a second init in the same run finds seen equal
        // to current and clears the flag.
        KvStore.getInstance().put("new_fun_seen_version", current);
        EventBus.getDefault().post(new NewFunEvent());
    }

    public boolean hasNewFunction() {
        return hasNew;
    }
}
