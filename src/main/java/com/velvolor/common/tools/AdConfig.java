/*
 * Wraps one JSONObject and reads each setting from it on demand through opt* calls with defaults,
 * so a missing key yields the default instead of throwing. parse replaces the whole object, and
 * null becomes an empty one.
 */
package com.velvolor.common.tools;

import org.json.JSONObject;

/**
 * The ad config from the config server (AdConfigManager): whether ads are on, the SDK app ids
 * and which SDK and placement serve each scene ("scenes"), with a default per kind of ad
 * ("defaults": reward, fullscreen, express).
 */
public class AdConfig {
    public static final String SDK_BAIDU = "baidu";
    public static final String SDK_GDT = "gdt";
    public static final String SDK_PANGLE = "pangle";

    public JSONObject json = new JSONObject();

    public AdConfig() {
    }

    /** The current ad config, or an empty one (no placements) until it has been fetched. */
    public static AdConfig getInstance() {
        AdConfig config = AdConfigManager.getInstance().loadConfig();
        return config != null ? config : new AdConfig();
    }

    public void parse(JSONObject object) {
        json = object != null ? object : new JSONObject();
    }

    public long getUpdateInterval() {
        // 3600000 ms is one hour.
        return json.optLong("update_interval", 3600000L);
    }

    public String getType() {
        return json.optString("type");
    }

    public boolean isEnabled() {
        // A missing flag leaves ads on.
        return json.optBoolean("enabled", true);
    }

    public double getSampleRate() {
        return json.optDouble("sample_rate", 0.9);
    }

    public int getPrimaryStatValue() {
        // Both stat values read 0 when absent.
        return json.optInt("stat_primary");
    }

    public int getSecondaryStatValue() {
        return json.optInt("stat_secondary");
    }

    public int getMaxCount() {
        return json.optInt("max_count", 1);
    }

    /** The reward video placement of the app. */
    public String getPlacementId() {
        return json.optString("placement_id");
    }

    public String getAppId(String sdk) {
        JSONObject ids = json.optJSONObject("app_ids");
        // A missing app_ids object or SDK key yields an empty string, never null.
        return ids == null ? "" : ids.optString(sdk);
    }

    /** {sdk, placement id} for a scene: its own entry, else the default of its kind, else null. */
    public String[] getPlacement(String scene, String kind) {
        // Example: with no entry for the scene and defaults holding reward {"sdk":"a","id":"b"}, a
        // reward-kind call returns {"a","b"}. A scene entry, when present, wins over the default.
        JSONObject scenes = json.optJSONObject("scenes");
        JSONObject entry = scenes == null ? null : scenes.optJSONObject(scene);
        if (entry == null) {
            JSONObject defaults = json.optJSONObject("defaults");
            entry = defaults == null ? null : defaults.optJSONObject(kind);
        }
        if (entry == null) {
            return null;
        }
        // A matched entry missing sdk or id gives an empty string in that slot, not null.
        return new String[]{entry.optString("sdk"), entry.optString("id")};
    }
}
