// Stand-in for com.google.android.gms.internal.firebase_ml.zzee (Firebase ML, not served here):
// the Google API client's request initializer, made with the API key it adds to each request.
package com.google.android.gms.internal.firebase_ml;

import java.io.IOException;

public class zzee {
    private final String key;

    public zzee(String key) {
        this.key = key;
    }

    /** Prepares a request before it is sent: adds the key, when there is one. */
    public void zza(zzed<?> request) throws IOException {
        if (key != null) {
            request.zzz().zzf("X-Goog-Api-Key", key);
        }
    }
}
