/*
 * Robolectric tests of the ad flows: each test resets the static ad state a new process would not
 * have, starts the app with its servers, and drives the main looper by hand with idle and waitFor
 * before asserting on views, visibility and the order of UiTask runs. The cases cover the
 * tab-switch ad, the ring tab menu's ad page, the back-press retain dialog, a second start using
 * the kept ad config, a kept config with ads off, and an ad-free user.
 */
package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.components.MainActivity;
import com.normelor.loveprint.mvp.view.fragment.AdResultFragment;
import com.normelor.loveprint.mvp.view.fragment.MainPageRetainFragment;
import com.normelor.loveprint.mvp.view.fragment.PlayFragment;
import com.normelor.stubserver.ConfigServer;
import com.normelor.stubserver.DeviceServer;
import com.normelor.stubserver.FaceServer;
import com.normelor.stubserver.RingServer;
import com.normelor.stubserver.WeatherServer;
import com.velvolor.common.tools.AdFactory;
import com.velvolor.common.tools.AdGate;
import com.velvolor.common.tools.AdResource;
import com.velvolor.common.tools.FullScreenAd;
import com.velvolor.common.tools.KvStore;
import com.velvolor.common.tools.AdConfigManager;
import com.velvolor.common.tools.SyncClock;
import com.velvolor.common.tools.TimestampStore;
import com.velvolor.common.tools.UiTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Context app;
    /**
     * Names of the UiTasks that ran, in run order, compared as a list string at the end of a test.
     */
    private final List<String> ran = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset before every test so singletons left by an earlier test do not leak in.
        newProcess();
    }

    /** Forgets what a new process of the app starts without: the ad config manager, the ad factory and the ads made. */
    static void newProcess() throws Exception {
        // This static is public and nulled directly, while AdFactory's instance and AdResource's
        // entries are private and need reflection.
        AdConfigManager.instance = null;
        Field factory = AdFactory.class.getDeclaredField("instance");
        factory.setAccessible(true);
        factory.set(null, null);
        Field entries = AdResource.class.getDeclaredField("entries");
        entries.setAccessible(true);
        ((Map<?, ?>) entries.get(AdResource.getInstance())).clear();
        ((MyApplication) RuntimeEnvironment.getApplication()).started = false;
    }

    /** Starts the app as LaunchApp does (every stand-in server up) and waits until the ad classes have an ad config. */
    static MainActivity startApp() {
        Context app = RuntimeEnvironment.getApplication();
        FaceServer.start(app);
        RingServer.start(app);
        WeatherServer.start(app);
        ConfigServer.start(app);
        DeviceServer.start(app);
        // setup() takes the activity through create, start and resume before it is returned.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once the ad config manager has a config, failing the test after about ten
        // seconds otherwise.
        waitFor(() -> AdConfigManager.getInstance().loadConfig() != null);
        return home;
    }

    static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds of running due main-looper tasks then sleeping 50 ms, so background
        // threads can finish and post back.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so a condition that never came true fails here rather than later.
        assertTrue(done.getAsBoolean());
    }

    private UiTask task(final String name) {
        // The priority of 1 plays no part here; only the name the task records matters.
        return new UiTask(1) {
            @Override
            public void run() {
                ran.add(name);
            }
        };
    }

    private static void idle() {
        // Runs what is posted to the main looper and due now; delayed posts wait.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static String adText(ViewGroup container) {
        // The first direct TextView child holds the ad text; null means no such child, e.g. when
        // no ad was added.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TextView) {
                return ((TextView) container.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** Turns to another tab and back home; true when the switch ad showed. */
    private static boolean switchAdShown(MainActivity home) {
        // Passing false turns off smooth scrolling, so the page changes at once.
        home.pager.setCurrentItem(home.tabNames.indexOf("NewsTab"), false);
        idle();
        home.pager.setCurrentItem(0, false);
        idle();
        // A positive show time is the only sign of the switch ad this reads.
        return home.switchAdShowTime > 0;
    }

    @Test
    public void turningBackToTheHomeTabShowsTheSwitchAd() {
        assertTrue(switchAdShown(startApp()));
    }

    @Test
    public void aRingTabMenuShowsTheFullScreenAdsThenTheAdPageAndItsTabWhenThatIsHidden() throws Exception {
        MainActivity home = startApp();
        int index = home.tabNames.indexOf("RingTab");
        home.pager.setCurrentItem(index, false);
        PlayFragment tab = (PlayFragment) home.fragments.get(index);
        // Waits for the tab's four inner fragments before clicking its menu.
        waitFor(() -> tab.fragments.size() == 4);
        PhotoTest.click(tab.ivMenu3);
        idle();
        AdResultFragment page = (AdResultFragment) home.getSupportFragmentManager().findFragmentByTag("AdResultFragment");
        assertEquals("广告 tt_native_128", adText(page.mAdContainer));
        assertEquals(View.GONE, page.mLoadingLayout.getVisibility());
        // Asking the page whether it loads lazily leaves it open.
        assertTrue(page.isLazyLoadEnabled());
        idle();
        assertTrue(page.isAdded());
        // Hiding the page removes it and leaves the tab's inner pager on item 2.
        page.getView().findViewById(R.id.tv_hide).performClick();
        idle();
        assertFalse(page.isAdded());
        assertEquals(2, tab.mViewpagerNews.getCurrentItem());
    }

    private static MainPageRetainFragment pressBack(MainActivity activity) {
        activity.onBackPressed();
        idle();
        // Null when the back press added no dialog, and the caller then fails on use.
        return (MainPageRetainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPageRetainFragment");
    }

    @Test
    public void backOnTheHomeScreenAsksFirstCloseStaysAndGoOutFinishes() {
        MainActivity activity = startApp();
        MainPageRetainFragment dialog = pressBack(activity);
        assertEquals("广告 tt_native_16", adText(dialog.adContainer));
        assertEquals(View.GONE, dialog.mAdLoadingLayout.getVisibility());
        // Closing removes the dialog but keeps the activity running; a second back press opens a
        // new dialog whose go-out button finishes it.
        dialog.getDialog().findViewById(R.id.retain_close).performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertFalse(activity.isFinishing());
        pressBack(activity).getDialog().findViewById(R.id.go_out).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSecondStartShowsAdsByTheAdConfigTheFirstStartKept() throws Exception {
        startApp();
        // the first start also keeps the remote config
        waitFor(() -> SyncClock.getInstance().getLastSyncTime() > 0);
        // Clears only static ad state, keeping the preferences and KvStore entries the second
        // start reads.
        newProcess();
        // the ad classes read the kept ad config before the new start asks the server
        AdConfigManager.getInstance().loadConfig();
        MainActivity home = startApp();
        assertTrue(switchAdShown(home));
        assertEquals("广告 tt_native_16", adText(pressBack(home).adContainer));
    }

    @Test
    public void adsOffInAKeptAdConfigRunTheCodeAfterThemAtOnceUntilItIsFetchedAgainPastItsInterval() {
        ConfigServer.start(app);
        // Seeds the kept config with ads disabled and its fetch time two hours back, 2 × 3,600,000
        // ms, before anything starts.
        KvStore.getInstance().putString(AdConfigManager.cacheKey, "{\"enabled\":false}");
        TimestampStore.getInstance().setTimestamp(System.currentTimeMillis() - 2 * 3600000L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenAd ad = new FullScreenAd(activity, 2048L, "insCamResultback", null);
        ad.preload(activity);
        // With ads off show returns false, and the final list proves the task still ran, before
        // "on".
        assertFalse(ad.show(activity, task("off")));
        startApp();
        // Waits until AdGate no longer hides ads, which happens only once startApp's config
        // request has answered.
        waitFor(() -> !AdGate.isAdHidden());
        ad.preload(activity);
        assertTrue(ad.show(activity, task("on")));
        assertEquals("[off, on]", ran.toString());
    }

    @Test
    public void adFreeUserSeesNoAdAndTheCodeAfterItRunsAtOnce() {
        // commit writes synchronously, so UserRights sees the flag before startApp.
        app.getSharedPreferences("user_rights", 0).edit().putBoolean("ad_free", true).commit();
        MainActivity activity = startApp();
        FullScreenAd ad = new FullScreenAd(activity, 262144L, "news", null);
        ad.preload(activity);
        // An ad-free user gets no ready ad even after preload.
        assertFalse(ad.isReady(activity));
        assertFalse(ad.show(activity, task("menu")));
        MainPageRetainFragment dialog = pressBack(activity);
        // The retain dialog still opens but gets neither an ad view nor ad text.
        assertNull(dialog.adView);
        assertNull(adText(dialog.adContainer));
        // The task ran even though show returned false.
        assertEquals("[menu]", ran.toString());
    }
}
