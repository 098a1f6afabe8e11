/*
 * Version policy for a Dynamite module. zzir is set to the local version. zzis is then queried
 * through versions.zza, with false when a local version exists and true when it is 0. zzit becomes
 * 0, 1 or -1 from comparing the two, and the filled zzb is returned.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionPolicy implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String moduleId, DynamiteModule.VersionPolicy.zza versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zzb selection = new DynamiteModule.VersionPolicy.zzb();
        selection.zzir = versions.getLocalVersion(context, moduleId);
        if (selection.zzir != 0) {
            selection.zzis = versions.zza(context, moduleId, false);
        } else {
            selection.zzis = versions.zza(context, moduleId, true);
        }
        // Worked numbers: zzir 0 and zzis 0 give 0; zzir 3 and zzis 3 give 1, since a tie counts
        // as 1; zzir 5 and zzis 2 give -1.
        if (selection.zzir == 0 && selection.zzis == 0) {
            selection.zzit = 0;
        }
        else if (selection.zzis >= selection.zzir) {
            selection.zzit = 1;
        } else {
            selection.zzit = -1;
        }
        return selection;
    }
}
