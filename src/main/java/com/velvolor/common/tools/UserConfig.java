/*
 * Creates a random UUID user id on the first call, stores it under "user_id" and returns the
 * stored value on every later call.
 */
package com.velvolor.common.tools;

import java.util.UUID;

/**
 * The app's own user id: made once, then kept.
 */
public class UserConfig {
    private static final UserConfig INSTANCE = new UserConfig();

    public static UserConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two concurrent first calls cannot each generate and store a different id.
     */
    public synchronized String getUserId() {
        String id = PrefsStore.getInstance().getString("user_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PrefsStore.getInstance().putString("user_id", id);
        }
        return id;
    }
}
