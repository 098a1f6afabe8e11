/*
 * Looks up the stored config for CONFIG_ID and falls back to a fresh instance whose dialect
 * settings default to three unlock days.
 */
package com.velvolor.common.tools;

/**
 * Configuration of the locked voices (ConfigManager id CONFIG_ID): how many days a voice stays
 * unlocked after a reward video. Without a stored one the default holds.
 */
public class UnlockConfig {
    public static final int CONFIG_ID = 16384;
    private DialectConfig dialect = new DialectConfig();

    public static UnlockConfig get() {
        Object stored = ConfigManager.getInstance().getConfig(CONFIG_ID, UnlockConfig.class);
        // Anything that is not an UnlockConfig, null included, gives a new default object, so get
        // never returns null.
        return stored instanceof UnlockConfig ? (UnlockConfig) stored : new UnlockConfig();
    }

    public DialectConfig getDialectConfig() {
        return dialect;
    }

    public static class DialectConfig {
        /**
         * Stays 3 unless the stored object carries another value.
         */
        private int unlockDays = 3;

        public int getUnlockDays() {
            return unlockDays;
        }
    }
}
