/*
 * Implements zzck by passing the given number to zzge.zzs.zzc.zzba and returning its zzcj result
 * unchanged.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.clearcut.zzcj;
import com.google.android.gms.internal.clearcut.zzck;
import com.google.android.gms.internal.clearcut.zzge;

public final class ClearcutValueMap implements zzck {
    @Override
    public final zzcj zzb(int number) {
        return zzge.zzs.zzc.zzba(number);
    }
}
