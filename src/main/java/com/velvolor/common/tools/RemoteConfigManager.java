/*
 * Loads remote configuration and keeps it in three layers: a soft-referenced parsed RemoteConfig,
 * the raw JSON stored in PrefsStore, and a network refresh through RemoteConfigRequest. getConfig
 * tries memory and then the stored JSON. Only when both fail does it start an update and return
 * null, so callers must handle null on first use. update returns early when a stored flag is set,
 * when the interval since the last sync has not passed, while a request is in flight, or when
 * UpdatePolicy refuses. saveRawConfig stores the raw config sent with each request and starts an
 * update off the UI thread.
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

public class RemoteConfigManager {

    public static RemoteConfigManager instance;
    /**
     * Memory pressure may clear this reference, and getConfig then rebuilds the config from the
     * stored JSON.
     */
    public SoftReference<RemoteConfig> cachedConfig;
    public Context context;
    public String rawConfig;
    /**
     * Guards against overlapping requests. It is set in update, cleared by both callbacks, and
     * also reset by saveRawConfig.
     */
    public boolean updating;

    public RemoteConfigManager() {
        cachedConfig = new SoftReference<>(null);
        context = AppContextHolder.getContext();
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    private void update(final boolean force) {
        if (PrefsStore.getInstance().getBoolean(KeyedStringDecoder.decodeKeyed(""), false)) return;
        RemoteConfig config = cachedConfig.get();

        if (config != null) {
            // The interval is floored at one hour: a 10-minute setting becomes 3,600,000 ms, so a
            // sync 30 minutes ago still returns here. These checks ignore force, which only goes
            // to the request.
            long interval = Math.max(config.getUpdateInterval(), DateUtils.HOUR_IN_MILLIS);//至少间隔1小时
            long latestTime = SyncClock.getInstance().getLastSyncTime();
            if (System.currentTimeMillis() - latestTime < interval) {
                return;
            }
        }

        //让手机有网的时候才发送请求
        if (updating) return;
        if (!UpdatePolicy.getInstance().canRequest()) return;

        // Set before execute so that a second call made meanwhile stops at the updating check.
        updating = true;
        new RemoteConfigRequest(context, new RemoteConfigRequest.ConfigCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                updating = false;

                RemoteConfig config = new RemoteConfig();
                config.parse(response);
                // Both memory and the stored string are replaced, so getConfig after a restart
                // parses this response.
                cachedConfig = new SoftReference<>(config);
                PrefsStore.getInstance().putString(KeyedStringDecoder.decodeKeyed(""), response.toString());

                new SceneStatistics.AdStatisticBuilder().addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed("")).statistic(KeyedStringDecoder.decodeKeyed(""));

                // When the version equals a decoded constant, a forced update is scheduled ten
                // minutes later through DelayedTasks.
                if (KeyedStringDecoder.decodeKeyed("").equals(config.getVersion())) {

                    // 10分钟更新一次远程配置
                    DelayedTasks.schedule(new Runnable() {
                        @Override
                        public void run() {
                            update(true);
                        }
                    }, 10 * 60 * 1000l, 3);
                }

                // 上报
                Map<String, String> configMap = getConfigMap();
                // getConfigMap reads back through getConfig, normally hitting the config that was
                // just cached.
                if (configMap != null) {
                    ReportSink.report(configMap);

                }
            }

            @Override
            public void onFailure(String error) {
                updating = false;
                // 创建非静态的builder对象
                new SceneStatistics.AdStatisticBuilder().addKeyValue(KeyedStringDecoder.decodeKeyed(""), KeyedStringDecoder.decodeKeyed("")).addFail(error).statistic(KeyedStringDecoder.decodeKeyed(""));
            }
        }, force, rawConfig).execute();
    }

    public RemoteConfig getConfig() {
        RemoteConfig config = cachedConfig.get();
        if (config != null) return config;

        // A parse failure below is only logged and falls through to update.
        String strConfig = PrefsStore.getInstance().getString(KeyedStringDecoder.decodeKeyed(""), "");
        if (!TextUtils.isEmpty(strConfig)) {
            JSONObject object;
            try {
                object = new JSONObject(strConfig);
                RemoteConfig storedConfig = new RemoteConfig();
                storedConfig.parse(object);
                cachedConfig = new SoftReference<>(storedConfig);
                return storedConfig;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The update is asynchronous, so this returns null even when the request will succeed.
        update(false);
        return null;
    }

    /**
     * 上报走远程配置
     */
    public Map<String, String> getConfigMap() {
        RemoteConfig config = getConfig();
        // While no config is available, this returns null instead of an empty map, and the success
        // callback then skips reporting.
        if (config == null) return null;
        Map<String, String> configMap = new HashMap<>();
        configMap.put(KeyedStringDecoder.decodeKeyed(""), String.valueOf(config.getMaxRetry()));
        configMap.put(KeyedStringDecoder.decodeKeyed(""), String.valueOf(config.getSampleRate()));
        configMap.put(KeyedStringDecoder.decodeKeyed(""), config.getVersion());
        return configMap;
    }

    public void saveRawConfig(String rawConfig) {
        this.rawConfig = rawConfig;
        // Clearing the flag lets the new raw config go out even if an earlier request has not
        // answered yet.
        updating = false;

        ThreadPool.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                update(false);
            }
        });

        // Each call adds another listener, so every call of this method adds one more refresh
        // check per event.
        Asw.getInstance().addListener(new Asw.Listener() {
            @Override
            public void onEvent() {
                if (RefreshCheck.shouldRefresh()) {
                    update(false);
                }
            }
        });
    }
}
