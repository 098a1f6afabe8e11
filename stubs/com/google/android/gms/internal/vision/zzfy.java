// Stand-in for com.google.android.gms.internal.vision.zzfy (Play services vision, not served here):
// protobuf-lite's GeneratedMessageLite with its method numbers.
package com.google.android.gms.internal.vision;

public abstract class zzfy {
    /** Runs one of the message's methods (numbered by zzg). */
    public abstract Object zza(int method, Object arg0, Object arg1);

    /** The method numbers of zza. */
    public static final class zzg {
        public static final int zzwx = 1, zzwy = 2, zzwz = 3, zzxa = 4, zzxb = 5, zzxc = 6, zzxd = 7;
        private static final int[] all = {zzwx, zzwy, zzwz, zzxa, zzxb, zzxc, zzxd};

        public static int[] values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0() {
            return all.clone();
        }
    }
}
