// Stand-in for com.google.android.gms.internal.firebase_ml.zzgu (Firebase ML, not served here):
// the ML log protos; zzr.zzb is one of their enums.
package com.google.android.gms.internal.firebase_ml;

public final class zzgu {
    public static final class zzr {
        public enum zzb {
        }
    }
}
