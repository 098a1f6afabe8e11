/*
 * Resolves an int to a zzcj value for use as a zzck, by delegating to the static zzge.zzo.zzb
 * lookup.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.clearcut.zzcj;
import com.google.android.gms.internal.clearcut.zzck;
import com.google.android.gms.internal.clearcut.zzge;

public final class ProtoEnumResolver implements zzck {
    @Override
    public final zzcj zzb(int value) {
        return zzge.zzo.zzb.zzaw(value);
    }
}
