/*
 * Robolectric tests of the application's start path. The start the runner performs first sets up
 * the process-wide holders but leaves the deferred init undone. A second onCreate, made after the
 * stored flag is marked, runs that init and opens the database. Launching MainActivity performs
 * the first start itself and ends with one page-ready event. The remaining tests check the
 * fragment and dialog base-class rules those starts rest on. Listeners registered through
 * subscribe are recorded so they can be taken off the process-wide default EventBus after each
 * test, and received collects what ReadyListener is handed.
 */
package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.module.ManifestParser;
import com.components.MainActivity;
import com.normelor.base.framework.BaseDialogFragment;
import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.imageloader.GlideAPPModule;
import com.normelor.loveprint.mvp.view.adapter.HomeFragmentPaperAdapter;
import com.normelor.loveprint.player.Music;
import com.normelor.loveprint.utils.NewFunHelper;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.KvStore;
import com.velvolor.common.tools.PageReadyEvent;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new instance for each test, so this list only ever holds events seen during
     * the current test.
     */
    private final List<Object> received = new ArrayList<>();
    /**
     * Every object registered through subscribe, kept so unregister can remove it from the shared
     * default bus.
     */
    private final List<Object> subscribers = new ArrayList<>();

    /**
     * Runs after each test; without it, listeners from earlier tests would stay registered on the
     * default bus for the rest of the run.
     */
    @After
    public void unregister() {
        for (Object s : subscribers) {
            EventBus.getDefault().unregister(s);
        }
    }

    /** The bus calls public methods of public classes only. */
    public class ReadyListener {
        /**
         * MAIN mode delivers on the main thread, which is why the launcher test idles the main
         * looper before it counts received events.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onReady(PageReadyEvent e) {
            received.add(e);
        }
    }

    /**
     * Records the listener before registering it, so the cleanup after the test reaches it, and
     * returns the same object.
     */
    private <T> T subscribe(T s) {
        subscribers.add(s);
        EventBus.getDefault().register(s);
        return s;
    }

    // ---- the app's starts ----

    @Test
    public void firstStartSetsUpTheProcessAndLeavesTheDeferredInitToTheLauncher() {
        // The application the runner built and already started once, before the test body runs.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppContextHolder.getContext());
        assertNotNull(MyApplication.getMainHandler());
        assertNotNull(RxJavaPlugins.getErrorHandler());
        // Not started and no DAO session: the first start did not run the deferred init.
        assertFalse(app.isStarted());
        assertNull(app.getDaoSession());
    }

    @Test
    public void secondStartWithTheStoredFlagRunsInitDelayedAndOpensTheDatabase() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // A background start left by an earlier test runs first; the version it records is cleared.
        Thread.sleep(2000);
        KvStore.getInstance().put("new_fun_seen_version", 0);
        // With the flag stored, the following onCreate takes the path that runs init and opens the
        // database; without the flag it would repeat the first start's result.
        AppPrefs.markKepAeInitialized();
        app.onCreate();
        assertTrue(app.isStarted());
        assertTrue(app.getDatabasePath("w_i").exists());
        Music m = new Music(null, 0, "r1", "Song", "A", "album", "http://x/1.mp3", null, "30", "5", null);
        app.getDaoSession().getMusicDao().insert(m);
        // The single row inserted above is the one read back, which shows the session writes to a
        // working database.
        assertEquals("Song", app.getDaoSession().getMusicDao().queryBuilder().build().list().get(0).getTitle());
        // ManifestParser reads the Glide modules declared in the manifest meta-data, and the first
        // of them must be GlideAPPModule.
        assertTrue(new ManifestParser(app).parse().get(0) instanceof GlideAPPModule);
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) {
            // With |= the flag stays true once any "Stat" log line has the prefix.
            reported |= item.msg.startsWith("Stats type=2");
        }
        assertTrue(reported);
        // The background tasks (analytics, config, new-function flags, cache trim) follow 1.5 s later.
        long end = System.currentTimeMillis() + 5000;
        while (!NewFunHelper.getInstance().hasNewFunction() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(NewFunHelper.getInstance().hasNewFunction());
    }

    @Test
    public void launcherRunsTheFirstStartAndShowsTheHomePager() {
        // Registered before the activity is built, so an event posted while the activity sets up
        // is caught.
        subscribe(new ReadyListener());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((MyApplication) a.getApplication()).isStarted());
        assertTrue(AppPrefs.isKepAeInitialized());
        assertTrue(a.pager.getAdapter() instanceof HomeFragmentPaperAdapter);
        // Each fragment gets exactly one tab view.
        assertEquals(a.fragments.size(), a.tabBar.getChildCount());
        // Guarded because with no fragments tabNames.get(0) could throw.
        if (!a.fragments.isEmpty()) {
            assertEquals(a.tabNames.get(0), AppPrefs.getHomePageState());
        }
        // Running the tasks posted to the main looper is what clears waitingPageReady and delivers
        // exactly one event.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.waitingPageReady);
        assertEquals(1, received.size());
    }

    // ---- the bus and presenter rules the starts rest on ----

    public static class Page extends BaseMvpFragment {
        /**
         * Lifecycle calls of the page's presenter, in the order they happen.
         */
        final List<String> log = new ArrayList<>();

        @Override
        public void initPresenters(List<BasePresenter> list) {
            list.add(new BasePresenter<Page>() {
                @Override
                public void attachView(Object view) {
                    super.attachView(view);
                    log.add("attach");
                }

                @Override
                public void onDestroy() {
                    // This override skips super, so "destroy true" shows that the base fragment
                    // has already dropped the view before it calls onDestroy.
                    log.add("destroy " + (getView() == null));
                }
            });
        }

        @Override
        public int getLayoutId() {
            // Reuses the main layout only so the fragment has a view to inflate.
            return R.layout.activity_main;
        }

        @Override
        public void initViews(View view) {
        }

        @Override
        public void initListeners(View view) {
        }

        @Override
        public void initData() {
        }
    }

    @Test
    public void fragmentsAttachPresentersAndJoinTheBusWithTheirViewAndLeaveWithIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // commitNow applies the add at once, so the bus registration can be checked on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(page));
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertEquals("[attach, destroy true]", page.log.toString());
        assertFalse(EventBus.getDefault().isRegistered(page));
        // Removing the fragment also empties its presenter list.
        assertTrue(page.presenters.isEmpty());
    }

    @Test
    public void oneShotDialogFlagsAreTrueOnlyOnce() {
        BaseDialogFragment d = new BaseDialogFragment() {
            @Override
            public void initViews(View view) {
            }

            @Override
            public void initListeners(View view) {
            }

            @Override
            public void initData() {
            }

            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            public String simpleClassName() {
                return "OneShot";
            }
        };
        // Two calls on the same instance: the first takes the flag, the second finds it gone.
        assertTrue(d.consumeFlag());
        assertFalse(d.consumeFlag());
    }
}
