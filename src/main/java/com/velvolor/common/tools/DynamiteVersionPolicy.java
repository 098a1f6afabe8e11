package com.velvolor.common.tools;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionPolicy implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String moduleId, DynamiteModule.VersionPolicy.zza versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zzb selection = new DynamiteModule.VersionPolicy.zzb();
        selection.zziq = versions.getLocalVersion(context, moduleId);
        // zza gets true only when getLocalVersion returned 0.
        if (selection.zziq != 0) {
            selection.zzir = versions.zza(context, moduleId, false);
        } else {
            selection.zzir = versions.zza(context, moduleId, true);
        }
        // Worked numbers: zziq 0 and zzir 0 give 0; zziq 3 and zzir 3 give 1, since a tie counts
        // as 1; zziq 5 and zzir 2 give -1.
        if (selection.zziq == 0 && selection.zzir == 0) {
            selection.zzis = 0;
        }
        else if (selection.zzir >= selection.zziq) {
            selection.zzis = 1;
        } else {
            selection.zzis = -1;
        }
        return selection;
    }
}
