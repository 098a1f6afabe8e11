/*
 * A singleton whose only check delegates to RefreshCheck.shouldRefresh, so the rule for allowing a
 * request lives there.
 */
package com.velvolor.common.tools;

/**
 * Whether the ad config may be requested now: only while the phone is online.
 */
public class UpdatePolicy {
    private static final UpdatePolicy INSTANCE = new UpdatePolicy();

    public static UpdatePolicy getInstance() {
        return INSTANCE;
    }

    public boolean canRequest() {
        return RefreshCheck.shouldRefresh();
    }
}
