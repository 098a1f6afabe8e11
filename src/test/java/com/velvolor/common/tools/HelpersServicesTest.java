/*
 * Robolectric tests of the helper services. One group covers logging: the file logger and LogUtil
 * filter records and write them in the background to a log file, and a delayed task deletes old
 * log files. Another covers the remote config, fetched from a local stub server, served through
 * ServiceLocator by numeric id, and refetched on a connectivity change only once the last sync is
 * an hour old. Others cover a settings observer that reports on its owner's handler, device-id
 * packing, requests and caching against a stub device server, and two JSON parameter collectors.
 * Because the writes and fetches happen off the test thread, waitForFile and waitFor poll up to
 * 100 times, 50 ms apart (about 5 s), and throw AssertionError when nothing arrives.
 */
package com.velvolor.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Bundle;
import android.provider.Settings;
import com.normelor.stubserver.ConfigServer;
import com.normelor.stubserver.DeviceServer;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HelpersServicesTest {
    /**
     * Application context shared by every test in this instance.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    // ---- logging
    @Test
    public void fileLoggerWritesTheRecordsItsMaskTakesToTheDaysFile() throws Exception {
        File dir = new File(ctx.getCacheDir(), "logs");
        LogConfig config = new LogConfig(dir, 0, 1 << 20, 16, "log.test", 10000L, 10, ".main.log", 1000L);
        // The level 2 record falls outside the mask 8 | 16 = 24 and is not written, while the
        // level 16 record lies inside it.
        FileLogger logger = new FileLogger(8 | 16, true, LogFormatter.DEFAULT, config);
        logger.write(2, "Tag", "dropped debug line", null);
        logger.write(16, "Tag", "an error happened", new IllegalStateException("boom"));
        // Waits for the exception message, since the record is written off the test thread after
        // write returns.
        String text = waitForFile(config.getLogFile(), "boom");
        assertTrue(text, text.contains(" E/Tag [") && text.contains("] an error happened\n"));
        assertFalse(text.contains("dropped"));
        // A file named like an old day's log, with its modification time set to 0; runDelayedTask
        // must delete it and keep the current file.
        File old = new File(dir, "2000-01-01.main.log");
        old.createNewFile();
        old.setLastModified(0);
        config.runDelayedTask();
        assertFalse(old.exists());
        assertTrue(config.getLogFile().exists());
    }

    /**
     * Re-reads the whole file as UTF-8 on each try and returns the first text that contains part.
     */
    static String waitForFile(File file, String part) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (file.exists()) {
                String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
                if (text.contains(part)) {
                    return text;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing written to " + file);
    }

    // ---- remote config
    @Test
    public void remoteConfigIsFetchedThrottledAndReadById() throws Exception {
        ConfigServer.start(ctx);
        // Clearing the singleton makes getInstance build a manager that talks to the stub server
        // just started, not one left by an earlier test.
        RemoteConfigManager.instance = null;
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        assertNull(ServiceLocator.getInstance().getService(142, RemoteConfig.class)); // starts the fetch
        // waitFor idles the main looper between tries, so callbacks the fetch posts there get to
        // run.
        RemoteConfig.ConfigData rate = (RemoteConfig.ConfigData) waitFor(() -> ServiceLocator.getInstance().getService(142, RemoteConfig.class));
        assertTrue(rate.isRateGuideOn());
        assertEquals(3, rate.getRateAfterCount());
        assertEquals(1, ((RemoteConfig.ConfigData) ServiceLocator.getInstance().getService(139, RemoteConfig.class)).getKidGuideSex());
        assertEquals("12", manager.getConfig().getVersion());
        // within the hour a network change fetches nothing; an hour later it refetches
        long synced = SyncClock.getInstance().getLastSyncTime();
        java.lang.reflect.Field asw = com.ui.Asw.class.getDeclaredField("instance");
        asw.setAccessible(true);
        asw.set(null, null); // the watcher listens on the application of the test that made it
        // Raw config holding id 7, whose presence after the later broadcast shows that the refetch
        // ran.
        manager.saveRawConfig("{\"configs\":{\"7\":{\"x\":1}}}");
        ctx.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Gives any background fetch time to finish before checking that the sync time did not
        // move.
        Thread.sleep(500);
        assertEquals(synced, SyncClock.getInstance().getLastSyncTime());
        // Moves the last sync back by 2 × 3600 × 1000 = 7,200,000 ms, past the hour, so the next
        // broadcast passes the throttle.
        PrefsStore.getInstance().putLong("last_sync_time", synced - 2 * 3600 * 1000L);
        ctx.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> manager.getConfig().getConfigJson(7));
        assertTrue(SyncClock.getInstance().getLastSyncTime() >= synced);
    }

    @Test
    public void settingsObserverReportsChangesOnItsOwnersHandler() throws Exception {
        HandlerThread thread = new HandlerThread("owner");
        thread.start();
        final CountDownLatch handled = new CountDownLatch(1);
        // The latch counts down only after a message is dispatched on the owner thread's looper,
        // so the await proves delivery reached that handler.
        Handler handler = new Handler(thread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                handled.countDown();
            }
        };
        Uri uri = Uri.parse("content://com.google.android.gms.phenotype/test");
        SettingsObserver observer = new SettingsObserver(com.google.android.gms.phenotype.zza.zza(ctx.getContentResolver(), uri), handler);
        ctx.getContentResolver().registerContentObserver(uri, false, observer);
        ctx.getContentResolver().notifyChange(uri, null);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        thread.quit();
    }

    /**
     * Idles the main looper before each try and returns the first non-null value.
     */
    static Object waitFor(java.util.concurrent.Callable<Object> value) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object v = value.call();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void logUtilWritesEachLevelToTheProcessFile() throws Exception {
        LogUtil.FileLogPrinter printer = (LogUtil.FileLogPrinter) LogUtil.DEFAULT_PRINTER;
        // The printer's writer is set up in the background, so the test waits for it before
        // logging.
        waitFor(() -> printer.writer);
        LogUtil.w("Net", "slow", new RuntimeException("timeout"));
        // A 9000-character message: waiting for "xxxx\n" ends only once its tail and newline are
        // in the file.
        LogUtil.e("Big", new String(new char[9000]).replace('\0', 'x'));
        File file = printer.writer.getConfig().getLogFile();
        // The file name ends in the package name and the file sits in the files directory's "logs"
        // folder.
        assertTrue(file.getName().endsWith("." + ctx.getPackageName() + ".log"));
        assertEquals(new File(ctx.getFilesDir(), "logs"), file.getParentFile());
        String text = waitForFile(file, "xxxx\n");
        // The throwable follows its message on a new line.
        assertTrue(text.contains(" W/Net [") && text.contains("slow\njava.lang.RuntimeException: timeout"));
    }

    // ---- device info
    @Test
    public void deviceIdComesFromThePackedHeaderAndIsCached() throws Exception {
        DeviceServer.start(ctx);
        // A fixed ANDROID_ID makes the derived id repeatable; changing it later must yield a
        // different id.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        byte[] body = new DeviceInfoPacker(ctx, null).packWithDeviceInfo("payload".getBytes());
        // The packed body contains "Android" and ends with a NUL byte followed by the payload.
        assertTrue(new String(body, "UTF-8").contains("Android") && new String(body, "UTF-8").endsWith("\0payload"));
        String adiu = adiu(body);
        assertEquals(32, adiu.length());
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        assertFalse(adiu.equals(adiu(new DeviceInfoPacker(ctx, null).packWithDeviceInfo(new byte[0]))));
        // A malformed body is answered with status "0"; a packed one gets "1" in adiu().
        assertEquals("0", new JSONObject(new String(new DeviceInfoRequest("junk".getBytes(), null).send(ctx))).getString("status"));
        DeviceInfoCache cache = DeviceInfoCache.getInstance(ctx);
        cache.save(adiu);
        // The cache stores the id in the "device_info" preferences under its key.
        assertEquals(adiu, ctx.getSharedPreferences("device_info", 0).getString(cache.key, null));
        cache.ensureLoaded();
        assertTrue(DeviceInfoStore.get().contains(android.os.Build.MODEL));
    }

    private String adiu(byte[] body) throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");
        // Sent as octet-stream; the answer must report status "1" and carry the id under "adiu".
        JSONObject answer = new JSONObject(new String(new DeviceInfoRequest(body, headers).send(ctx), "UTF-8"));
        assertEquals("1", answer.getString("status"));
        return answer.getString("adiu");
    }

    @Test
    public void collectorsAddTheirParams() throws Exception {
        // The mutable package info lets the test set the install time and the manifest meta-data
        // directly.
        PackageInfo info = Shadows.shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName());
        JSONObject json = new JSONObject();
        // An install time of 0 adds no new_user_mode, while an install 1 s ago gives new_user_mode
        // 1.
        info.firstInstallTime = 0;
        new NewUserParams(ctx).addParams(json);
        assertFalse(json.has("new_user_mode"));
        info.firstInstallTime = System.currentTimeMillis() - 1000;
        new NewUserParams(ctx).addParams(json);
        assertEquals(1, json.getInt("new_user_mode"));
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("UMENG_APPKEY", "5f0c");
        // The meta-data value is copied into the JSON under "appkey", and collect returns true.
        assertTrue(new UmengAppKeyInfo(ctx).collect(json));
        assertEquals("5f0c", json.getString("appkey"));
    }
}
