/*
 * Either check alone hides ads; before any config exists isAdEnabled reports true, so then only
 * ad-free status hides them.
 */
package com.velvolor.common.tools;

/**
 * Ads are hidden for ad-free users and while the ad config turns them off.
 */
public final class AdGate {
    public static boolean isAdHidden() {
        return UserRights.isAdFree() || !AdConfigManager.getInstance().isAdEnabled();
    }
}
