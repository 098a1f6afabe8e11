/*
 * Keeps one synchronized cache of parsed configurations, keyed by id. getConfig returns a cached
 * object when it is an instance of the wanted type. Otherwise it reads the JSON stored under
 * config_<id>, falling back to the remote config's entry, then parses it and caches only a
 * non-null result.
 */
package com.velvolor.common.tools;

import android.util.SparseArray;

import org.json.JSONObject;

/**
 * The app's configurations by id. A configuration is kept as JSON in KvStore under
 * "config_<id>", else taken from the remote config; getConfig parses it into the given type (null while
 * there is none); a type that declares a nested subtype (ResultPreviewConfig.Item) is read as that
 * subtype. start also starts the remote config (RemoteConfigManager).
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final SparseArray<Object> configs = new SparseArray<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Drops the parsed configurations, so the next reads take the stored ones afresh. */
    public synchronized void start() {
        configs.clear();
        // Also hands null to saveRawConfig, after the parsed cache is emptied.
        RemoteConfigManager.getInstance().saveRawConfig(null);
    }

    public synchronized Object getConfig(int id, Class<?> type) {
        // Each nested class that extends the current type replaces it, so with several, the last
        // one that still fits wins.
        for (Class<?> nested : type.getDeclaredClasses()) {
            if (type.isAssignableFrom(nested)) {
                type = nested;
            }
        }
        Object config = configs.get(id);
        // A cached object of a different type is read afresh and then replaced.
        if (config == null || !type.isInstance(config)) {
            String json = KvStore.getInstance().get("config_" + id, "");
            if (json.isEmpty()) {
                RemoteConfig remote = RemoteConfigManager.getInstance().getConfig();
                JSONObject entry = remote == null ? null : remote.getConfigJson(id);
                json = entry == null ? "" : entry.toString();
            }
            config = json.isEmpty() ? null : JsonHelper.fromJson(json, type);
            // Null results are not cached, so a missing configuration is looked up again on every
            // call.
            if (config != null) {
                configs.put(id, config);
            }
        }
        return config;
    }
}
