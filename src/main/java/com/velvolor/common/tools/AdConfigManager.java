/*
 * Fetches the ad config from the server, keeps the parsed AdConfig behind a SoftReference, writes
 * the response string to KvStore and decides when to fetch again. loadConfig serves the memory
 * copy first, then rebuilds from the string stored under cacheKey, and only when both are missing
 * starts update and returns null, which callers turn into defaults. update skips while a
 * PrefsStore flag is set, while the cached config is younger than its interval, while a request is
 * in flight, or when UpdatePolicy refuses. On success it replaces the cache, may schedule a forced
 * refresh and reports stats. setConfigKey sets the key each request carries, starts a first update
 * off the UI thread and registers an Asw listener for later refreshes.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ui.Asw;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {
    public static AdConfigManager instance;
    /**
     * The KvStore key from which loadConfig rebuilds a config when memory holds none.
     */
    public static final String cacheKey = KeyedStringDecoder.decodeKeyed("");
    /**
     * A PrefsStore boolean that, when true, stops update before any other check.
     */
    public static final String flagKey = KeyedStringDecoder.decodeKeyed("");
    /**
     * Blocks a second request while one is out; both callbacks and setConfigKey clear it.
     */
    public boolean requesting;
    public Context context = AppContextHolder.getContext();
    public String configKey;
    /**
     * The garbage collector may drop the parsed config under memory pressure; loadConfig then
     * rebuilds it from storage.
     */
    public SoftReference<AdConfig> cachedConfig = new SoftReference<>(null);

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    private void update(final boolean force) {
        if(PrefsStore.getInstance().getBoolean(flagKey, false)){
            return;
        }
        // With nothing in memory the age check is skipped, so a missing config is always fetched,
        // subject to the checks below.
        AdConfig config = cachedConfig.get();
        if (config != null) {
            long configUpdateInterval = Math.max(config.getUpdateInterval(), DateUtils.HOUR_IN_MILLIS); // 至少1小时
            long lastUpdateTime = TimestampStore.getInstance().getTimestamp();
            long currentTime = System.currentTimeMillis();
            // Example: a configured interval of 10 minutes is raised to one hour, so an update 59
            // minutes after the last one returns here.
            if (currentTime - lastUpdateTime < configUpdateInterval) {
                return;
            }
        }
        if (requesting) {
            return;
        }
        if (!UpdatePolicy.getInstance().canRequest()) {
            return;
        }
        requesting = true;
        // force reaches only ConfigRequest; it does not bypass the flag, age or in-flight checks
        // above, so the delayed update(true) can still be skipped.
        new ConfigRequest(context, new ConfigRequest.Callback() {
            @Override
            public void onSuccess(JSONObject resp) {
                requesting = false;
                AdConfig mConfig = new AdConfig();
                mConfig.parse(resp);
                // The memory copy is replaced before anything else reads it, so getStatsParams
                // below sees the new config.
                cachedConfig = new SoftReference<>(mConfig);
                KvStore.getInstance().putString(KeyedStringDecoder.decodeKeyed(""), resp.toString());

                new SceneStatistics.AdStatisticBuilder().
                        addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed("")).
                        statistic(KeyedStringDecoder.decodeKeyed(""));
                // 匹配时延迟强制更新
                if (KeyedStringDecoder.decodeKeyed("").equals(mConfig.getType())) {
                    // Runs update(true) again after 600000 ms, that is 10 minutes.
                    DelayedTasks.schedule(new Runnable() {
                        @Override
                        public void run() {
                            update(true);
                        }
                    }, 600000L, 3);
                }
                // 统计请求
                Map<String, String> params = getStatsParams();
                if (params != null) {
                    ReportSink.report(params);
                }
            }

            @Override
            public void onFailure(String result) {
                requesting = false;
                new SceneStatistics.AdStatisticBuilder().
                        addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed("")).
                        addFail(result).
                        statistic(KeyedStringDecoder.decodeKeyed(""));
            }
        }, force, configKey).execute();
    }

    public boolean isAdEnabled() {
        AdConfig config = loadConfig();
        // No config yet counts as enabled, so ads stay on before the first fetch.
        return config == null || config.isEnabled();
    }

    public double getSampleRate() {
        AdConfig config = loadConfig();
        return config == null ? 0.9f : config.getSampleRate();
    }

    public Map<String, String> getStatsParams() {
        AdConfig config = loadConfig();
        // Without a config there are no parameters, and the success path then skips the report.
        if (config == null) return null;
        Map<String, String> params = new HashMap<>();
        params.put(KeyedStringDecoder.decodeKeyed(""), String.valueOf(config.getPrimaryStatValue()));
        params.put(KeyedStringDecoder.decodeKeyed(""), String.valueOf(config.getSecondaryStatValue()));
        params.put(KeyedStringDecoder.decodeKeyed(""), config.getType());
        return params;
    }

    public AdConfig loadConfig() {
        AdConfig config = cachedConfig.get();
        if (config != null) return config;
        String cachedString = KvStore.getInstance().getString(cacheKey, "");
        if (!TextUtils.isEmpty(cachedString)) {
            try {
                JSONObject cachedJson = new JSONObject(cachedString);
                AdConfig cachedConfig = new AdConfig();
                cachedConfig.parse(cachedJson);
                this.cachedConfig = new SoftReference<>(cachedConfig);
                return cachedConfig;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns null even when an update has started; a later call picks up the result once it
        // is cached.
        update(false);
        return null;
    }

    public int getMaxCount() {
        AdConfig config = loadConfig();
        return config == null ? 1 : config.getMaxCount();
    }

    public void setConfigKey(String key) {
        configKey = key;
        // Clears the in-flight flag so the first update for this key is not skipped.
        requesting = false;
        ThreadPool.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                update(false);
            }
        });
        // AdFactory calls this once, when its singleton is created; each call adds one more
        // listener.
        Asw.getInstance().register(new Asw.Listener() {
            @Override
            public void onEvent() {
                if (RefreshCheck.shouldRefresh()) {
                    update(false);
                }
            }
        });
    }

}
