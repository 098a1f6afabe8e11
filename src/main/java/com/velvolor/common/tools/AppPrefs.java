/*
 * Static getters and setters for persisted app settings, counters, cached strings and one-shot
 * flags. Values live in three kinds of store: the KvStore singleton, the default MMKV instance,
 * and the MMKV instances "widget" and "kep_ae" opened in MULTI_PROCESS_MODE. Each read passes a
 * default for a missing key, and each write goes straight to its store, so this class holds no
 * state of its own. The consume methods read a flag that defaults to true and write false when it
 * is true, so they return true once and false afterwards. Daily fun usage pairs a count with a
 * timestamp checked against the current day.
 */
package com.velvolor.common.tools;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.tencent.mmkv.MMKV;
import com.ui.util.SAC;

import java.io.File;

public class AppPrefs {

    /**
     * Returns false until setShowRejuvenationGuide stores a value under the same key.
     */
    public static boolean shouldShowRejuvenationGuide() {
        return KvStore.getInstance().get("SHOW_REJUVENATION_GUIDE", false);
    }

    /**
     * Writes false to the key that isMainPageFirstOpen reads with a default of true, so that
     * method reports a first open until this runs.
     */
    public static void markMainPageOpened() {
        KvStore.getInstance().put("main_page_first_open", false);
    }

    /**
     * Reads the count (0 when unset), adds one, stores it and returns it. A negative stored count
     * is returned unchanged and never written, so the counter stays stuck there. Example: stored 4
     * gives 5; stored -1 gives -1. At Integer.MAX_VALUE the increment wraps to a negative value,
     * after which the count no longer changes.
     */
    public static int incrementCameraUseCount() {
        int count = getCameraUseCount();
        if (count >= 0) {
            count++;
            setCameraUseCount(count);
        }
        return count;
    }

    /**
     * Joins the live string and then the forecast string. Both default to "", so if only
     * forecast_tt was stored the result is that value alone.
     */
    public static String getCombinedTt() {
        return getLiveTt() + getForecastTt();
    }

    /**
     * Returns 0 when setRingApiTime has never been called.
     */
    public static long getRingApiTime() {
        return MMKV.defaultMMKV().decodeLong("ring_api_time", 0L);
    }

    /**
     * One-shot flag in the multi-process "widget" store. The default is true, so the first call
     * returns true and writes false, and every later call returns false. The other consume*Flag
     * methods below use the same pattern, each with its own key.
     */
    public static boolean consumeClickAmplifierFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_amplifier", true);
        // The write happens only on the true path, so once the flag is false, later calls only
        // read.
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_amplifier", false);
        }
        return stored;
    }

    public static boolean consumeClickSearchFlag() {
        // Same one-shot pattern on key save_click_search.
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_search", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_search", false);
        }
        return stored;
    }

    public static boolean consumeClickRingPrintSizeFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_ringprintsize", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_ringprintsize", false);
        }
        return stored;
    }

    /**
     * Returns 0 when no guide item id has been stored.
     */
    public static int getFirstShowGuideItemId() {
        return KvStore.getInstance().get("SpFirstShowGuideItemId", 0);
    }

    public static boolean consumeClickAmplifierTabFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_amplifier_tab", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_amplifier_tab", false);
        }
        return stored;
    }

    public static void setSelectedWallpaperResId(int id) {
        KvStore.getInstance().put("SELECTED_WALLPAPER_RES_ID", id);
    }

    public static boolean consumeClickBaiduNewsFlag() {
        // Same one-shot pattern on key save_click_baidunews.
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_baidunews", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_baidunews", false);
        }
        return stored;
    }

    /**
     * Writes false to the exact key string that isFirstToResult reads. Both methods must keep that
     * string identical, or the flag never clears.
     */
    public static void markFirstToResultDone() {
        KvStore.getInstance().put("IS_FRIST_TO_RESULT", false);
    }

    /**
     * The "" default means callers get an empty string rather than null before setTtsConfig runs.
     */
    public static String getTtsConfig() {
        return MMKV.defaultMMKV().decodeString("tts_config", "");
    }

    /**
     * Defaults to true; hidePsrd writes false to the same key.
     */
    public static boolean shouldShowPsrd() {
        return KvStore.getInstance().get("sp_show_p_s_r_d", true);
    }

    public static String getForecastTt() {
        return MMKV.defaultMMKV().decodeString("forecast_tt", "");
    }

    /**
     * Unlike most KvStore reads here, no default is passed, so the result for a missing key
     * depends on KvStore.getString.
     */
    public static String getWallpaperVideoPath() {
        return KvStore.getInstance().getString("wallpaper_video_path");
    }

    /**
     * Returns true until markFirstToResultDone stores false.
     */
    public static boolean isFirstToResult() {
        return KvStore.getInstance().get("IS_FRIST_TO_RESULT", true);
    }

    /**
     * Uses the one-argument decodeString, so the result is null when the key was never written,
     * not "" as in getTtsConfig.
     */
    public static String getRingSubHistory() {
        return MMKV.defaultMMKV().decodeString("ring_sub_history");
    }

    public static boolean consumeClickRingClassifyFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_ringclassify", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_ringclassify", false);
        }
        return stored;
    }

    /**
     * Returns 0 until setPlayMode stores a mode.
     */
    public static int getPlayMode() {
        return MMKV.defaultMMKV().decodeInt("play_mode", 0);
    }

    /**
     * The default is built on each call from StoragePaths.rootPath plus File.separator plus
     * "Camera". For example, a rootPath of /data/app gives /data/app/Camera. A path stored by
     * setPhotoSaveLocation always takes precedence over this default.
     */
    public static String getPhotoSaveLocation() {
        return KvStore.getInstance().get("PHOTO_SAVE_LOCATION", StoragePaths.rootPath + File.separator + "Camera");
    }

    public static void setInitDbDataSuccess(boolean success) {
        KvStore.getInstance().put("INIT_DB_DATA_SUCCESS", success);
    }

    public static void markKidGuideShown() {
        KvStore.getInstance().put("kid_guide_first_show", false);
    }

    /**
     * A non-null, non-empty agreement first calls PrivacyHelper.markPrivacyAccepted and then
     * stores the string. An empty or null value is still stored, but markPrivacyAccepted is not
     * called.
     */
    public static void setPrivacyAgreement(String agreement) {
        if (!TextUtils.isEmpty(agreement)) {
            PrivacyHelper.markPrivacyAccepted();
        }
        KvStore.getInstance().put("AGREEPRIVACYANDAGREEMENT", agreement);
    }

    /**
     * Returns 0 when setTakePhotoRetainTimes has never run.
     */
    public static int getTakePhotoRetainTimes() {
        return KvStore.getInstance().get("takephoto_retain_times", 0);
    }

    /**
     * Returns 0 when setAdjustRetainTimes has never run.
     */
    public static int getAdjustRetainTimes() {
        return KvStore.getInstance().get("adjust_retain_times", 0);
    }

    public static void setFunUsage(int usage) {
        KvStore.getInstance().put("fun_usage", usage);
    }

    public static String getPrivacyAgreement() {
        return KvStore.getInstance().getString("AGREEPRIVACYANDAGREEMENT");
    }

    /**
     * Returns 0 when unset. incrementCameraUseCount builds on this value.
     */
    public static int getCameraUseCount() {
        return KvStore.getInstance().get("camera_use_count", 0);
    }

    public static void markTakePhotoGuideShown() {
        KvStore.getInstance().put("is_first_show_take_photo_guide", false);
    }

    /**
     * May return null before setRingRecommendId is called.
     */
    public static String getRingRecommendId() {
        return MMKV.defaultMMKV().decodeString("ring_recommend_id");
    }

    public static boolean consumeDanceShowFlag() {
        // Same one-shot pattern on key save_dance_show.
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_dance_show", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_dance_show", false);
        }
        return stored;
    }

    public static void setGuideSex(String sex) {
        KvStore.getInstance().put("guide_sex", sex);
    }

    /**
     * Returns 0 when no unlock time has been stored.
     */
    public static long getUnlockDialectTime() {
        return MMKV.defaultMMKV().decodeLong("UnlockDialectTime", 0L);
    }

    public static boolean consumeClickWeatherFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_weather", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_weather", false);
        }
        return stored;
    }

    /**
     * Returns 0 when setFilterResultRetainTimes has never run.
     */
    public static int getFilterResultRetainTimes() {
        return KvStore.getInstance().get("filter_result_retain_times", 0);
    }

    /**
     * Returns true until markMainPageOpened writes false.
     */
    public static boolean isMainPageFirstOpen() {
        return KvStore.getInstance().get("main_page_first_open", true);
    }

    public static void hidePsrd() {
        KvStore.getInstance().put("sp_show_p_s_r_d", false);
    }

    public static boolean consumeClickVoiceFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_voice", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_voice", false);
        }
        return stored;
    }

    public static boolean consumeClickRingFlag() {
        // Same one-shot pattern on key save_click_ring.
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_ring", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_ring", false);
        }
        return stored;
    }

    public static String getLiveTt() {
        return MMKV.defaultMMKV().decodeString("live_tt", "");
    }

    /**
     * Returns 0 when setCommonResultRetainTimes has never run.
     */
    public static int getCommonResultRetainTimes() {
        return KvStore.getInstance().get("common_result_retain_times", 0);
    }

    public static void setFilterResultRetainTimes(int times) {
        KvStore.getInstance().put("filter_result_retain_times", times);
    }

    public static boolean consumeNewsShowFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_news_show", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_news_show", false);
        }
        return stored;
    }

    /**
     * Returns "" when setGuideSex has never run.
     */
    public static String getGuideSex() {
        return KvStore.getInstance().get("guide_sex", "");
    }

    /**
     * Writes to the separate multi-process "kep_ae" store under key "init". isKepAeInitialized
     * reads the same key with a default of false.
     */
    public static void markKepAeInitialized() {
        MMKV.mmkvWithID("kep_ae", MMKV.MULTI_PROCESS_MODE).encode("init", true);
    }

    /**
     * Writes true into the shared "widget" store; no getter in this class reads this key.
     */
    public static void markWeatherWidgetSeen() {
        MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("Weather_Widget", true);
    }

    public static boolean consumeClickRingSearchFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_ringsearch", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_ringsearch", false);
        }
        return stored;
    }

    /**
     * Returns 0 when no texture size has been stored, so callers must treat 0 as unknown.
     */
    public static int getMaxTextureSize() {
        return KvStore.getInstance().get("MAX_TEXTURE_SIZE", 0);
    }

    public static void setPhotoSaveLocation(String path) {
        KvStore.getInstance().put("PHOTO_SAVE_LOCATION", path);
    }

    /**
     * Same return-once logic as the widget flags, but on KvStore: a first call returns true and
     * clears the flag through markKidGuideShown.
     */
    public static boolean consumeKidGuideFirstShow() {
        boolean first = KvStore.getInstance().get("kid_guide_first_show", true);
        if (first) {
            markKidGuideShown();
        }
        return first;
    }

    public static boolean consumeClickPrintSizeFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_printsize", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_printsize", false);
        }
        return stored;
    }

    public static boolean consumeClickNewsTabFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_news_tab", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_news_tab", false);
        }
        return stored;
    }

    /**
     * Returns 0 when setPlayPosition has never run.
     */
    public static int getPlayPosition() {
        return MMKV.defaultMMKV().decodeInt("play_position", 0);
    }

    public static boolean consumeClickBaiduTabFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_baidutab", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_baidutab", false);
        }
        return stored;
    }

    public static boolean consumeClickEmojiFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_emoji", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_emoji", false);
        }
        return stored;
    }

    /**
     * Writes to the default MMKV instance, not the "widget" store that holds the other one-shot
     * flags.
     */
    public static void markFontSizeGuideShown() {
        MMKV.defaultMMKV().encode("Font_Size_Guide", true);
    }

    /**
     * Returns true until markTakePhotoGuideShown stores false.
     */
    public static boolean isTakePhotoGuideFirstShow() {
        return KvStore.getInstance().get("is_first_show_take_photo_guide", true);
    }

    /**
     * Returns "none" until setHomePageState stores a tab name.
     */
    public static String getHomePageState() {
        return KvStore.getInstance().get("IsHomePage", "none");
    }

    /** The name of the home tab now shown ("HomeTab", "NewsTab", "RingTab"). */
    public static void setHomePageState(String tabName) {
        KvStore.getInstance().put("IsHomePage", tabName);
    }

    public static boolean consumeClickRingTabFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_ring_tab", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_ring_tab", false);
        }
        return stored;
    }

    /**
     * May return null before setRingSubData is called.
     */
    public static String getRingSubData() {
        return MMKV.defaultMMKV().decodeString("ring_sub_data");
    }

    public static void setTakePhotoRetainTimes(int times) {
        KvStore.getInstance().put("takephoto_retain_times", times);
    }

    public static void markAgeGuideShown() {
        KvStore.getInstance().put("SHOW_AGE_GUIDE", false);
    }

    /**
     * No getter in this class reads SHOW_CALLSHOW_GUIDE.
     */
    public static void setShowCallShowGuide(boolean show) {
        KvStore.getInstance().put("SHOW_CALLSHOW_GUIDE", show);
    }

    /**
     * May return null before setNewsChannelHistory is called.
     */
    public static String getNewsChannelHistory() {
        return MMKV.defaultMMKV().decodeString("news_channel_history");
    }

    public static boolean consumeClickDanceFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_dance", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_dance", false);
        }
        return stored;
    }

    public static boolean consumeRingShowFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_ring_show", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_ring_show", false);
        }
        return stored;
    }

    public static boolean consumeClickRingHotwordFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_ringhotword", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_ringhotword", false);
        }
        return stored;
    }

    /**
     * May return null before setRingRecommendData is called.
     */
    public static String getRingRecommendData() {
        return MMKV.defaultMMKV().decodeString("ring_recommend_data");
    }

    public static boolean consumeClickDanceTabFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_dance_tab", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_dance_tab", false);
        }
        return stored;
    }

    public static boolean consumeClickPositionFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_click_position", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_click_position", false);
        }
        return stored;
    }

    public static void setCommonResultRetainTimes(int times) {
        KvStore.getInstance().put("common_result_retain_times", times);
    }

    /**
     * SAC.sFPB(false) runs before the flag is written, so if that call throws,
     * setHasShowResultPage is never stored.
     */
    public static void markResultPageShown() {
        SAC.sFPB(false);
        MMKV.defaultMMKV().encode("setHasShowResultPage", true);
    }

    public static boolean consumeAmplifierShowFlag() {
        boolean stored = MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).decodeBool("save_amplifier_show", true);
        if (stored == true) {
            MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("save_amplifier_show", false);
        }
        return stored;
    }

    public static void setAdjustRetainTimes(int times) {
        KvStore.getInstance().put("adjust_retain_times", times);
    }

    /**
     * May return null when unset. setCityId skips empty ids, so a stored id is never replaced by
     * an empty one.
     */
    public static String getCityId() {
        return MMKV.defaultMMKV().decodeString("city_id");
    }

    /**
     * Each caller key gets its own flag under the prefix sp_first_key_. For example, "home"
     * becomes sp_first_key_home. A null key concatenates to sp_first_key_null. The first call per
     * key returns true and stores false; later calls return false.
     */
    public static boolean consumeSpFirstKey(String key) {
        boolean first = KvStore.getInstance().get("sp_first_key_" + key, true);
        if (first) {
            KvStore.getInstance().put("sp_first_key_" + key, false);
        }
        return first;
    }

    public static String getOuterId() {
        // Returns "" when setOuterId has never run.
        return KvStore.getInstance().get("outer_id", "");
    }

    public static void setShowRejuvenationGuide(boolean show) {
        KvStore.getInstance().put("SHOW_REJUVENATION_GUIDE", show);
    }

    /**
     * Records today's usage count. The timestamp moves to now only when the stored one is not
     * today, including the 0 default, so it marks the first record of each day. The count is
     * written every time. The key fun_usage_today is separate from fun_usage, which setFunUsage
     * writes.
     */
    public static void recordFunUsage(int usage) {
        // DateUtils.isToday compares the stored millisecond time with the device's current local
        // date.
        boolean isToday = DateUtils.isToday(KvStore.getInstance().get("last_fun_usage_time", 0L));
        if (!isToday) {
            KvStore.getInstance().put("last_fun_usage_time", System.currentTimeMillis());
        }
        KvStore.getInstance().put("fun_usage_today", usage);
    }

    /**
     * Returns 0 until setHomeEyeLTime stores a time.
     */
    public static long getHomeEyeLTime() {
        return MMKV.defaultMMKV().decodeLong("home_eye_l_time", 0L);
    }

    /**
     * Stored under ft_sze; the default is 1, not 0.
     */
    public static int getFontSize() {
        return MMKV.defaultMMKV().decodeInt("ft_sze", 1);
    }

    public static void setAppRetainInfo(String info) {
        KvStore.getInstance().put("app_retain_info", info);
    }

    /**
     * Returns 0 until setHomeEyeCount stores a count.
     */
    public static int getHomeEyeCount() {
        return MMKV.defaultMMKV().decodeInt("home_eye_count", 0);
    }

    /**
     * Null or empty keys are ignored. Otherwise the current time in milliseconds is stored under
     * wt_ue_ plus the key; for example, "ring" becomes wt_ue_ring.
     */
    public static void recordUsageTime(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        MMKV.defaultMMKV().encode("wt_ue_" + key, System.currentTimeMillis());
    }

    public static int getFunUsage() {
        return KvStore.getInstance().get("fun_usage", 0);
    }

    public static String getAppRetainInfo() {
        return KvStore.getInstance().get("app_retain_info", "");
    }

    public static void setHomeEyeCount(int count) {
        MMKV.defaultMMKV().encode("home_eye_count", count);
    }

    public static void setTtsConfig(String config) {
        MMKV.defaultMMKV().encode("tts_config", config);
    }

    /**
     * Returns 0 for a null or empty key and for a key never passed to recordUsageTime.
     */
    public static long getUsageTime(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        return MMKV.defaultMMKV().decodeLong("wt_ue_" + key, 0L);
    }

    public static void setRingSubHistory(String history) {
        MMKV.defaultMMKV().encode("ring_sub_history", history);
    }

    public static void setRingSubData(String data) {
        MMKV.defaultMMKV().encode("ring_sub_data", data);
    }

    /**
     * Null or empty ids return early, so the previously stored city id stays in place.
     */
    public static void setCityId(String cityId) {
        if (TextUtils.isEmpty(cityId)) {
            return;
        }
        MMKV.defaultMMKV().encode("city_id", cityId);
    }

    public static void setCameraUseCount(int count) {
        KvStore.getInstance().put("camera_use_count", count);
    }

    public static void setForecastTt(String ttConfig) {
        MMKV.defaultMMKV().encode("forecast_tt", ttConfig);
    }

    public static void setLiveTt(String ttConfig) {
        MMKV.defaultMMKV().encode("live_tt", ttConfig);
    }

    public static void setFontSize(int fontSize) {
        MMKV.defaultMMKV().encode("ft_sze", fontSize);
    }

    public static void setRingRecommendId(String recommendId) {
        MMKV.defaultMMKV().encode("ring_recommend_id", recommendId);
    }

    /**
     * The 1.0F default means no scale change before setFontChangedScale runs.
     */
    public static float getFontChangedScale() {
        return MMKV.defaultMMKV().decodeFloat("set_font_changed_scale", 1.0F);
    }

    public static boolean isKepAeInitialized() {
        return MMKV.mmkvWithID("kep_ae", MMKV.MULTI_PROCESS_MODE).decodeBool("init", false);
    }

    /**
     * Reading has a side effect. When the last record was on an earlier day, this zeroes the
     * stored count and returns 0, but leaves the timestamp as it is. Example: 3 was recorded
     * yesterday, so today the call returns 0 and stores 0 until recordFunUsage runs.
     */
    public static int getTodayFunUsage() {
        boolean isToday = DateUtils.isToday(KvStore.getInstance().get("last_fun_usage_time", 0L));
        if (isToday) {
            return KvStore.getInstance().get("fun_usage_today", 0);
        } else {
            KvStore.getInstance().put("fun_usage_today", 0);
            return 0;
        }
    }

    public static void setOuterId(String outerId) {
        KvStore.getInstance().put("outer_id", outerId);
    }

    public static void setNewsChannelHistory(String history) {
        MMKV.defaultMMKV().encode("news_channel_history", history);
    }

    /**
     * Written to the multi-process "widget" store, not the default instance.
     */
    public static void setCreateWeatherProvider(boolean created) {
        MMKV.mmkvWithID("widget", MMKV.MULTI_PROCESS_MODE).encode("create_weather_provider", created);
    }

    public static void setHomeEyeLTime(long time) {
        MMKV.defaultMMKV().encode("home_eye_l_time", time);
    }

    public static void setUnlockDialectTime(long time) {
        MMKV.defaultMMKV().encode("UnlockDialectTime", time);
    }

    public static void setRingRecommendData(String data) {
        MMKV.defaultMMKV().encode("ring_recommend_data", data);
    }

    public static void setPlayMode(int mode) {
        MMKV.defaultMMKV().encode("play_mode", mode);
    }

    public static void setPlayPosition(int position) {
        MMKV.defaultMMKV().encode("play_position", position);
    }

    public static void setRingApiTime(long time) {
        MMKV.defaultMMKV().encode("ring_api_time", time);
    }

    public static void setFontChangedScale(float scale) {
        MMKV.defaultMMKV().encode("set_font_changed_scale", scale);
    }

    /** The album (ring column) of the ring list loaded last. */
    public static String getRingAlbum() {
        // Returns "" before setRingAlbum is called.
        return MMKV.defaultMMKV().decodeString("ring_album", "");
    }

    public static void setRingAlbum(String album) {
        MMKV.defaultMMKV().encode("ring_album", album);
    }

    /** When the last play started (ms), 0 before any. */
    public static long getLastPlayTime() {
        return MMKV.defaultMMKV().decodeLong("last_play_time", 0L);
    }

    public static void setLastPlayTime(long time) {
        MMKV.defaultMMKV().encode("last_play_time", time);
    }
}
