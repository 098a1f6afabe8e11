/*
 * Stores the wall-clock time of the last remote config fetch, in milliseconds. getLastSyncTime
 * returns 0 until markSynced has run once.
 */
package com.velvolor.common.tools;

/**
 * When the remote config was last fetched (RemoteConfigRequest marks it).
 */
public final class SyncClock {
    private static final SyncClock INSTANCE = new SyncClock();
    private static final String KEY = "last_sync_time";

    public static SyncClock getInstance() {
        return INSTANCE;
    }

    public long getLastSyncTime() {
        return PrefsStore.getInstance().getLong(KEY, 0L);
    }

    public void markSynced() {
        PrefsStore.getInstance().putLong(KEY, System.currentTimeMillis());
    }
}
