// Stand-in for com.google.android.gms.internal.vision.zzcz (Play services vision, not served here):
// a vision proto holding an enum looked up by wire number. Only its default value (0) is known here.
package com.google.android.gms.internal.vision;

public final class zzcz {
    public static final class zzc {
        public enum zzb implements zzgb {
            DEFAULT;

            public static zzb zzs(int number) {
                return number == 0 ? DEFAULT : null;
            }
        }
    }
}
