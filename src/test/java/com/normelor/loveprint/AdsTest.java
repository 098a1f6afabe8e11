package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.normelor.stubserver.AdConfigHandler;
import com.sun.net.httpserver.HttpServer;
import com.velvolor.common.tools.AdFactory;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.BaiduFullScreenAd;
import com.velvolor.common.tools.FullScreenAd;
import com.velvolor.common.tools.RemoteConfigManager2;
import com.velvolor.common.tools.RewardVideoAdapter;
import com.velvolor.common.tools.UiTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
