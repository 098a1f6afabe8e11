// Stand-in for com.google.android.gms.internal.firebase_ml.zzih (Firebase ML, not served here):
// a model holder with the downloader that fetches its model.
package com.google.android.gms.internal.firebase_ml;

import com.google.firebase.ml.common.FirebaseMLException;

public class zzih {
    private final zza downloader;

    public zzih(zza downloader) {
        this.downloader = downloader;
    }

    /** The holder's downloader. */
    public static zza zza(zzih holder) {
        return holder.downloader;
    }

    /** Fetches a model for a request. */
    public interface zza {
        void zzf(zzin request) throws FirebaseMLException;
    }
}
