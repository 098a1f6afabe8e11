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
import com.normelor.stubserver.AdConfigHandler;
import com.sun.net.httpserver.HttpServer;
import com.velvolor.common.tools.AdConfig;
import com.velvolor.common.tools.AdFactory;
import com.velvolor.common.tools.AdGate;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.BaiduFullScreenAd;
import com.velvolor.common.tools.FullScreenAd;
import com.velvolor.common.tools.PrefsStore;
import com.velvolor.common.tools.RemoteConfigManager2;
import com.velvolor.common.tools.RewardVideoAdapter;
import com.velvolor.common.tools.UiTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.ref.SoftReference;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static String configUrl;
    private Context app;
    private final List<String> ran = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        synchronized (AdsTest.class) {
            if (configUrl == null) {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext(AdConfigHandler.PATH, new AdConfigHandler());
                server.start();
                configUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            }
        }
        app.getSharedPreferences("servers", 0).edit().putString("config", configUrl).commit();
        AdFactory.getInstance();
        long end = System.currentTimeMillis() + 10000;
        while (RemoteConfigManager2.getInstance().loadConfig() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    private UiTask task(final String name) {
        return new UiTask(1) {
            @Override
            public void run() {
                ran.add(name);
            }
        };
    }

    @Test
    public void fullScreenAdShowsThroughBaiduThenRunsTheTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenAd ad = new FullScreenAd(activity, 2048L, "insCamResultback", null);
        ad.preload(activity);
        assertTrue(ad.getAdEntry().ad instanceof BaiduFullScreenAd);
        assertTrue(ad.isReady(activity));
        assertTrue(ad.show(activity, task("exit")));
        assertEquals("[exit]", ran.toString());
    }

    @Test
    public void rewardVideoShowsThroughGdtThenRunsTheTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenAd ad = AdFactory.getInstance().createRewardAd("FilterResultShow");
        ad.showImmediately(activity, task("unlock"));
        assertTrue(ad.getAdEntry().ad instanceof RewardVideoAdapter);
        assertEquals("[unlock]", ran.toString());
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static String adText(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TextView) {
                return ((TextView) container.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void adResultPageShowsItsNativeAdAndHideFinishesThenCallsBack() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdResultFragment page = AdResultFragment.newInstance(new AdResultFragment.ResultCallback() {
            @Override
            public void onShow() {
                ran.add("show");
            }

            @Override
            public void onFinish() {
                ran.add("finish " + activity.getSupportFragmentManager().getBackStackEntryCount());
            }
        }, false);
        activity.addFragment(page, true);
        idle();
        assertEquals("广告 tt_native_128", adText(page.mAdContainer));
        assertEquals(View.GONE, page.mLoadingLayout.getVisibility());
        page.getView().findViewById(R.id.tv_hide).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AdResultFragment"));
        assertEquals("[show, finish 1]", ran.toString());
    }

    private static MainPageRetainFragment pressBack(MainActivity activity) {
        activity.onBackPressed();
        idle();
        return (MainPageRetainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPageRetainFragment");
    }

    @Test
    public void backOnTheHomeScreenAsksFirstCloseStaysAndGoOutFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageRetainFragment dialog = pressBack(activity);
        assertEquals("广告 tt_native_16", adText(dialog.adContainer));
        assertEquals(View.GONE, dialog.mAdLoadingLayout.getVisibility());
        dialog.getDialog().findViewById(R.id.retain_close).performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertFalse(activity.isFinishing());
        pressBack(activity).getDialog().findViewById(R.id.go_out).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adFreeUserSeesNoAdAndTheCodeAfterItRunsAtOnce() {
        app.getSharedPreferences("user_rights", 0).edit().putBoolean("ad_free", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FullScreenAd ad = new FullScreenAd(activity, 262144L, "news", null);
        ad.preload(activity);
        assertFalse(ad.isReady(activity));
        assertFalse(ad.show(activity, task("menu")));
        MainPageRetainFragment dialog = pressBack(activity);
        assertNull(dialog.adView);
        assertNull(adText(dialog.adContainer));
        assertEquals("[menu]", ran.toString());
    }

    @Test
    public void withoutALoadedAdOrWithAdsOffInTheConfigShowRunsTheTaskAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(new FullScreenAd(activity, 2097152L, "insResultSplash", null).show(activity, task("unloaded")));
        RemoteConfigManager2 manager = RemoteConfigManager2.getInstance();
        SoftReference<AdConfig> fetched = manager.cachedConfig;
        manager.cachedConfig = new SoftReference<>(null);
        PrefsStore.getInstance().putString(RemoteConfigManager2.cacheKey, "{\"enabled\":false}");
        try {
            assertTrue(AdGate.isAdHidden());
            FullScreenAd ad = new FullScreenAd(activity, 2048L, "insCamResultback", null);
            ad.preload(activity);
            assertFalse(ad.show(activity, task("off")));
        } finally {
            manager.cachedConfig = fetched;
        }
        assertEquals("[unloaded, off]", ran.toString());
    }
}
