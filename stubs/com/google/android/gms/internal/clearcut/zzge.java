// Stand-in for com.google.android.gms.internal.clearcut.zzge (Play services clearcut, not served
// here): the clearcut log protos, holding the enums that are looked up by wire number. Only the
// default value (0) of each enum is known here.
package com.google.android.gms.internal.clearcut;

public final class zzge {
    public static final class zzo {
        public enum zzb implements zzcj {
            DEFAULT;

            public static zzb zzaw(int number) {
                return number == 0 ? DEFAULT : null;
            }
        }
    }

    public static final class zzs {
        public enum zzc implements zzcj {
            DEFAULT;

            public static zzc zzba(int number) {
                return number == 0 ? DEFAULT : null;
            }
        }
    }

    public static final class zzt {
        public enum zzb implements zzcj {
            DEFAULT;

            public static zzb zzbb(int number) {
                return number == 0 ? DEFAULT : null;
            }
        }
    }
}
