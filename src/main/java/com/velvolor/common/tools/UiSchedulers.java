/*
 * A static shortcut to RxAndroid's main-thread Scheduler, so callers depend on this class rather
 * than on AndroidSchedulers.
 */
package com.velvolor.common.tools;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main (UI) thread (RxAndroid's).
 */
public class UiSchedulers {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
