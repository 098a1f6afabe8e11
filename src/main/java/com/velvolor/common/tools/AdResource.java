/*
 * Keeps one full-screen ad per scene in a process-wide map, guarded by the instance lock. create
 * asks AdConfig for the scene's placement: element 0 picks the loader through AdFactory, and
 * element 1 is the placement id that load passes on. It then stores the new entry and destroys the
 * ad it displaced. Callers fetch the entry with get, load it with callbacks, and show it once
 * isReady reports a valid ad; show first points the ad's listener at the given callbacks.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The full-screen ads loaded so far, one per scene, so every screen of a scene shows the ad that is
 * already in. Which SDK and placement serve a scene comes from the ad config.
 */
public class AdResource {
    /**
     * Built eagerly, so every caller shares this instance and the map below.
     */
    private static final AdResource INSTANCE = new AdResource();
    private final Map<String, Entry> entries = new HashMap<>();

    public static AdResource getInstance() {
        return INSTANCE;
    }

    public synchronized Entry get(String scene) {
        return entries.get(scene);
    }

    /** A new entry for the scene (replacing the old one), or null when the config has no full-screen SDK for it. */
    public synchronized Entry create(Context context, String scene, String kind) {
        String[] placement = AdConfig.getInstance().getPlacement(scene, kind);
        AdBase ad = placement == null ? null : AdFactory.getInstance().createLoader(context, placement[0]);
        // A null placement leaves ad null, which also fails this test, so a missing config and a
        // loader that cannot show both return here without touching the map.
        if (!(ad instanceof ShowableAd)) {
            return null;
        }
        Entry entry = new Entry(scene, placement[1], ad);
        Entry old = entries.put(scene, entry);
        if (old != null) {
            // The displaced entry's ad is destroyed, but a caller still holding that old Entry
            // keeps its reference to it.
            old.ad.destroy();
        }
        return entry;
    }

    public static class Entry {
        public final String scene;
        public final String placementId;
        public final AdBase ad;

        Entry(String scene, String placementId, AdBase ad) {
            this.scene = scene;
            this.placementId = placementId;
            this.ad = ad;
        }

        public boolean isReady() {
            return ad.isValid();
        }

        public boolean isLoading() {
            return ad.mState == AdBase.STATE_LOADING;
        }

        void load(AdCallbacks callbacks) {
            ad.load(placementId, scene, callbacks);
        }

        void show(Activity activity, AdCallbacks callbacks) {
            ad.listener = callbacks;
            ((ShowableAd) ad).show(activity);
        }
    }
}
