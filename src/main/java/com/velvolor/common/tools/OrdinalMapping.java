/*
 * Builds a table once, at class load, that maps zzfy.zzg constants to case numbers 1 to 7, indexed
 * by each constant's value minus one. A constant missing at runtime raises NoSuchFieldError. That
 * error is caught, so the constant's slot stays 0 and the remaining entries are still filled.
 */
package com.velvolor.common.tools;

public final class OrdinalMapping {
    /** Maps each zzfy.zzg value (1-based) to its switch case number. */
    public static final int[] SWITCH_MAP;

    static {
        // Sized by the count returned from the zzg values method, so each 1-based constant minus
        // one lands in range.
        SWITCH_MAP = new int[com.google.android.gms.internal.vision.zzfy.zzg.values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0().length];
        try {
            // Example: if zzxa were 3, slot 2 would hold 1.
            SWITCH_MAP[com.google.android.gms.internal.vision.zzfy.zzg.zzxa - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[com.google.android.gms.internal.vision.zzfy.zzg.zzxb - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[com.google.android.gms.internal.vision.zzfy.zzg.zzwz - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[com.google.android.gms.internal.vision.zzfy.zzg.zzxc - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[com.google.android.gms.internal.vision.zzfy.zzg.zzxd - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[com.google.android.gms.internal.vision.zzfy.zzg.zzwx - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[com.google.android.gms.internal.vision.zzfy.zzg.zzwy - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
