// Stand-in for com.google.android.gms.internal.vision.zzjx (Play services vision, not served here):
// a vision proto holding an enum looked up by wire number. Only its default value (0) is known here.
package com.google.android.gms.internal.vision;

public final class zzjx {
    public static final class zza {
        public enum zzb implements zzgb {
            DEFAULT;

            public static zzb zzbz(int number) {
                return number == 0 ? DEFAULT : null;
            }
        }
    }
}
