/*
 * Passes every content change notification, whatever the selfChange flag, to the owner's zzb
 * method. The Handler given to the constructor goes to ContentObserver.
 */
package com.velvolor.common.tools;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.phenotype.zza;

public final class SettingsObserver extends ContentObserver {

    public final zza owner;

    public SettingsObserver(zza owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    public final void onChange(boolean selfChange) {
        owner.zzb();
    }

}
