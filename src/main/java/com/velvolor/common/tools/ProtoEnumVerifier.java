/*
 * Accepts an int exactly when the zzbz lookup on zzjx.zza.zzb returns a non-null result for it.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.vision.zzgd;
import com.google.android.gms.internal.vision.zzjx;

public final class ProtoEnumVerifier implements zzgd {
    public static final zzgd INSTANCE = new ProtoEnumVerifier();

    @Override
    public final boolean zzh(int v) {
        return zzjx.zza.zzb.zzbz(v) != null;
    }
}
