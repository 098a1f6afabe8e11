/*
 * Turns a remote JSON configuration object into a ConfigData snapshot: parseConfig creates a fresh
 * instance, and its parse first lets the base parser fill its own fields, then reads this class's
 * keys. Every value is read with optInt or optString, so a missing or non-numeric key falls back
 * to a default instead of throwing. Eight of the values read are kept in fields that the getters
 * expose.
 */
package com.velvolor.common.tools;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class RemoteConfig extends JsonConfigParser<RemoteConfig.ConfigData> {

    public static class ConfigData extends JsonConfigParser.BaseConfig {
        /**
         * True only when rateguide_on is exactly 1; 0, 2 or a missing key all give false.
         */
        public boolean rateGuideOn;
        /**
         * Raw int from the cufton key; isCufton treats only 1 as on, so a value of 2 reads as off.
         */
        public int cufton;
        /**
         * Initial value 0 matches the parse fallback, so an unparsed instance and one parsed
         * without kid_guide_sex agree.
         */
        public int kidGuideSex = 0;
        public int rateAfterCount = 2;
        /**
         * Starts at 0 on a new instance but becomes 2 after parse when fun_guide_count is missing,
         * so parsed and unparsed objects differ.
         */
        public int funGuideCount;
        /**
         * Starts at 0 but becomes 3 after parse when unlock_fun_effect is missing.
         */
        public int unlockFunEffect;
        public boolean stopService;
        /**
         * The only field with no initializer, so it stays null until parse runs and then holds
         * what optString returns for lock_functions.
         */
        public String lockFunctions;

        /**
         * Builds a fresh instance on each call, so values from an earlier parse never carry into
         * the result.
         */
        public static ConfigData fromJson(@NonNull JSONObject jsonObject) {
            ConfigData configData = new ConfigData();
            configData.parse(jsonObject);
            return configData;
        }

        @Override
        public void parse(@NonNull JSONObject jsonObject) {
            // Fills the base class's fields before any key of this class is read.
            super.parse(jsonObject);
            int age_guide_sex = jsonObject.optInt("age_guide_sex", 0);
            this.kidGuideSex = jsonObject.optInt("kid_guide_sex", 0);
            String lock_functions = jsonObject.optString("lock_functions");
            this.lockFunctions = lock_functions;
            int check_switch = jsonObject.optInt("check_switch", 1);
            String fun_guide1 = jsonObject.optString("fun_guide1", "");
            String fun_guide2 = jsonObject.optString("fun_guide2", "");
            String fun_guide3 = jsonObject.optString("fun_guide3", "");
            this.cufton = jsonObject.optInt("cufton", 0);
            // A value of 1 gives true; the string "1" does as well, since optInt converts numeric
            // strings.
            this.rateGuideOn = jsonObject.optInt("rateguide_on", 0) == 1;
            this.rateAfterCount = jsonObject.optInt("rate_after_count", 2);
            this.funGuideCount = jsonObject.optInt("fun_guide_count", 2);
            this.unlockFunEffect = jsonObject.optInt("unlock_fun_effect", 3);
            int wallpaper_switch = jsonObject.optInt("wallpaper_switch", 1);
            int result_retain_switch = jsonObject.optInt("result_retain_switch", 1);
            int wallpaper_switch_hw = jsonObject.optInt("wallpaper_switch_huawei", 1);
            int wallpaper_switch_oppo = jsonObject.optInt("wallpaper_switch_oppo", 0);
            int wallpaper_switch_vivo = jsonObject.optInt("wallpaper_switch_vivo", 1);
            int wallpaper_switch_xiaomi = jsonObject.optInt("wallpaper_switch_mi", 1);
            int permission_read_phone = jsonObject.optInt("permission_read_phone", 0);
            int privacy_dialog_switch = jsonObject.optInt("privacy_dialog_switch", 1);
            int ks_tab_open = jsonObject.optInt("ks_tab_open", 0);
            int baidu_tab_open = jsonObject.optInt("baidu_tab_open", 0);
            // Like rateGuideOn, only an exact 1 turns stop_service on.
            this.stopService = jsonObject.optInt("stop_service", 0) == 1;
            int keep_alive = jsonObject.optInt("keep_alive", 0);
            int home_pullback_switch = jsonObject.optInt("home_pull_back_switch", 0);
            int gio_up_size = jsonObject.optInt("gio_up_size", 0);
        }

        public int getFunGuideCount() {
            return this.funGuideCount;
        }

        public int getUnlockFunEffect() {
            return unlockFunEffect;
        }

        public boolean isRateGuideOn() {
            return this.rateGuideOn;
        }

        public String getLockFunctions() {
            return this.lockFunctions;
        }

        public boolean isCufton() {
            // Only the exact value 1 counts; a missing key, parsed as 0, yields false.
            return this.cufton == 1;
        }

        public boolean isStopService() {
            return this.stopService;
        }

        public int getRateAfterCount() {
            return this.rateAfterCount;
        }

        public int getKidGuideSex() {
            return this.kidGuideSex;
        }
    }


    @Override
    public ConfigData parseConfig(@NonNull JSONObject jsonObject) {
        return ConfigData.fromJson(jsonObject);
    }
}
