/*
 * Fills a lookup table that maps each listed zzcg.zzg int constant, shifted down by one, to a case
 * number from 1 to 7, sized by the length of the array the listed values method returns. Slots for
 * constants not listed stay 0.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.clearcut.zzcg;

public final class ClearcutSwitchMap {
    public static final int[] modeIndexMap = new int[zzcg.zzg.values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0().length];

    static {
        try {
            // NoSuchFieldError is swallowed so a constant absent at run time leaves its slot at 0
            // instead of failing class initialization.
            modeIndexMap[zzcg.zzg.zzkg - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeIndexMap[zzcg.zzg.zzkh - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeIndexMap[zzcg.zzg.zzkf - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeIndexMap[zzcg.zzg.zzki - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            modeIndexMap[zzcg.zzg.zzkj - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            modeIndexMap[zzcg.zzg.zzkd - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            modeIndexMap[zzcg.zzg.zzke - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
