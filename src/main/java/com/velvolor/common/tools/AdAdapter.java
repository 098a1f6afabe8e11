/*
 * Adds one method, getAdValidPeriod, to what ShowableAd already requires of an ad.
 */
package com.velvolor.common.tools;

/**
 * A ShowableAd that says how long it stays valid.
 */
public interface AdAdapter extends ShowableAd {
    long getAdValidPeriod();
}
