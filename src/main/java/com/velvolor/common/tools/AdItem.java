/*
 * Abstract base for list items that can be flagged as ad data. Each item carries the flag, an ad
 * cache key string and an ad-unit position, all reachable through public fields or their getters
 * and setters.
 */
package com.velvolor.common.tools;

public abstract class AdItem {

    public boolean ad;
    public String adCacheKey;
    public int adUnitPosition;

    /**
     * 是否是广告数据
     */
    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getAdCacheKey() {
        return adCacheKey;
    }

    public void setAdCacheKey(String adCacheKey) {
        this.adCacheKey = adCacheKey;
    }

    public int getAdUnitPosition() {
        return adUnitPosition;
    }

    public void setAdUnitPosition(int adUnitPosition) {
        this.adUnitPosition = adUnitPosition;
    }
}
