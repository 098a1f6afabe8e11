/*
 * Implements zzgc by turning an int number into a zzgb through zzcz.zzc.zzb.zzs.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.vision.zzcz;
import com.google.android.gms.internal.vision.zzgb;
import com.google.android.gms.internal.vision.zzgc;

public final class EnumValueMapper implements zzgc {

    @Override
    public final zzgb zzf(int number) {
        return zzcz.zzc.zzb.zzs(number);
    }
}
