// Stand-in for com.google.android.gms.internal.firebase_ml.zzed (Firebase ML, not served here):
// a Google API client request, with the headers it is sent with.
package com.google.android.gms.internal.firebase_ml;

import java.util.LinkedHashMap;
import java.util.Map;

public class zzed<T> {
    private final zza headers = new zza();

    /** The request's headers. */
    public zza zzz() {
        return headers;
    }

    /** Request headers by name. */
    public static final class zza {
        public final Map<String, String> values = new LinkedHashMap<>();

        /** Sets a header. */
        public zza zzf(String name, String value) {
            values.put(name, value);
            return this;
        }
    }
}
