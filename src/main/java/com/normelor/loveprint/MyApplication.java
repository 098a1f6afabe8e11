/*
 * Sets up the application process when it is created: it records the app context, creates a static
 * Handler and initializes MMKV, then classifies the running process by its name. For the main
 * process and for processes ending in "process2" or "channel", it installs an RxJava error handler
 * and runs the startup helper. onCreate calls the heavier set-up in initDelayed (database, splash,
 * image loader, background managers, speech utility) only once the AppPrefs flag has been marked.
 * initDelayed marks that flag itself, so any launch that reaches it makes the next launch run it
 * straight from onCreate, and the started field keeps it to one run per process.
 */
package com.normelor.loveprint;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import com.normelor.loveprint.utils.NewFunHelper;
import com.velvolor.common.tools.AdFactory;
import com.velvolor.common.tools.AnalyticsManager;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.AppDaoMaster;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.AppStartupHelper;
import com.velvolor.common.tools.CacheManager;
import com.velvolor.common.tools.ConfigManager;
import com.velvolor.common.tools.DaoSession;
import io.reactivex.functions.Consumer;
import com.velvolor.common.tools.ErrorHandlerRegistry;
import com.velvolor.common.tools.ErrorLogger;
import com.velvolor.common.tools.ImageLoader;
import com.velvolor.common.tools.PermissionHelper;
import com.velvolor.common.tools.TaskDescriptionHelper;
import com.velvolor.common.tools.ProcessNameUtil;
import com.velvolor.common.tools.RxErrorHandler;
import com.velvolor.common.tools.SplashHelper;
import com.velvolor.common.tools.StatsReporter;
import com.velvolor.common.tools.TaskScheduler;
import com.iflytek.cloud.SpeechUtility;
import com.zentetec.common.app.BaseApplication;
import com.zentetec.common.utils.thread.ThreadPool;
import com.tencent.mmkv.MMKV;

public class MyApplication extends BaseApplication {
    /**
     * Set by the first initDelayed call; every later call sees it and returns at once.
     */
    public boolean started;
    /**
     * Null until initDatabase runs inside initDelayed, so getDaoSession returns null before that.
     */
    public DaoSession daoSession;
    /**
     * Created in onCreate with the no-argument Handler constructor, so it is bound to the looper
     * of the thread running onCreate; it is null before onCreate.
     */
    public static Handler mainHandler;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }


    /**
     * 0 = main process, 2 = process2, 4 = filedownloader, 5 = leakcanary, 6 = channel, -1 = other.
     */
    public int getProcessType() {
        int result;

        String processName = ProcessNameUtil.getProcessName(this);
        boolean isMainProcess = ProcessNameUtil.isMainProcess(this);
        if (isMainProcess) {
            result = 0;
        } else {
            // A non-main process starts at -1 and keeps it when the name is empty or matches none
            // of the suffixes; for example, a name ending in ":channel" fails the first three
            // endsWith checks and gets 6, and 1 and 3 are never returned.
            result = -1;
            if (!TextUtils.isEmpty(processName)) {
                if (processName.endsWith("process2")) {
                    result = 2;
                } else if (processName.endsWith("filedownloader")) {
                    result = 4;
                } else if (processName.endsWith("leakcanary")) {
                    result = 5;
                } else if (processName.endsWith("channel")) {
                    result = 6;
                }
            }
        }
        return result;
    }

    public final void initBackgroundTasks() {
        // The four calls run in this order on a ThreadPool worker, passed along with 1500L, so
        // analytics, config, NewFunHelper and cache trimming do not hold the UI thread.
        ThreadPool.runOnNonUIThread(() -> {
            AnalyticsManager.getInstance().start();
            ConfigManager.getInstance().start();
            NewFunHelper.init();
            CacheManager.getInstance().trim();

        }, 1500L);
    }

    public boolean isStarted() {
        return started;
    }

    public final void initDatabase() {
        // getWritableDatabase does its disk work on the calling thread, which here is whichever
        // thread runs initDelayed.
        AppDaoMaster.UpgradeOpenHelper helper = new AppDaoMaster.UpgradeOpenHelper(this, "w_i");
        SQLiteDatabase db = helper.getWritableDatabase();
        AppDaoMaster daoMaster = new AppDaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppContextHolder.init(getApplicationContext());

        MyApplication.mainHandler = new Handler();
        //初始化 MMKV
        MMKV.initialize(this);
        ErrorHandlerRegistry.register(new ErrorHandlerRegistry.ErrorListener() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {

            }
        });

        // Computed once and used by both checks below; filedownloader and leakcanary processes (4,
        // 5) and unknown ones (-1) skip all set-up past this point.
        int processType = getProcessType();
        if (processType == 0 || processType == 2 || processType == 6) {
            // Installed before AppStartupHelper and initDelayed, so RxJava errors raised during
            // that later set-up already reach the handler.
            initRxJavaErrorHandler();
        }

        if (processType == 0 || processType == 2 || processType == 6) {
            AppStartupHelper.init(this);
            // Start-up finishes here only when an earlier initDelayed run marked the flag; on a
            // first launch, initDelayed waits for another caller.
            if (AppPrefs.isKepAeInitialized()) {
                initDelayed();
            }
        }
    }

    public void initDelayed() {
        // Keeps the steps below to one run per process, even if both onCreate and another caller
        // reach this method.
        if (started) {
            return;
        }

        started = true;

        // Marked before the rest, so the next launch runs this method straight from onCreate.
        AppPrefs.markKepAeInitialized();

        SplashHelper.getInstance().start();

        // From here on, getDaoSession returns a non-null session.
        initDatabase();

        TaskDescriptionHelper.show(this, getResources().getString(R.string.app_name), getResources().getDrawable(R.mipmap.ic_launcher), 0);


        // The result of ImageLoader.init is handed straight to PermissionHelper, so the image
        // loader is ready before the permission helper is set up.
        PermissionHelper.getInstance().setup(ImageLoader.init(getApplicationContext()));


        initBackgroundTasks();

        StatsReporter.report(this, 2, 0, null);

        TaskScheduler.getInstance().start();

        AdFactory.getInstance();

        // 讯飞语音
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_APP_ID");

    }

    public final void initRxJavaErrorHandler() {
        RxErrorHandler.init(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only the message is logged, and getMessage may be null; the throwable is not
                // rethrown, so the error stops here.
                ErrorLogger.log("setRxJavaErrorHandler:", throwable.getMessage());
            }
        });
    }
}
