/*
 * Adds Android app-identifying headers to each outgoing request. After the superclass hook runs,
 * it reads the package name from the held context and sets X-Android-Package. It then sets
 * X-Android-Cert to the value zzjr.zzb computes from that context and package name.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.google.android.gms.internal.firebase_ml.zzed;
import com.google.android.gms.internal.firebase_ml.zzee;
import com.google.android.gms.internal.firebase_ml.zzjr;

import java.io.IOException;

public final class AndroidHeadersRequest extends zzee {
    public final ContextHolder contextHolder;

    public AndroidHeadersRequest(zzjr googleHeaders, String path, ContextHolder contextHolder) {
        super(path);
        this.contextHolder = contextHolder;
    }

    @Override
    public final void zza(zzed<?> request) throws IOException {
        super.zza(request);
        // The context is fetched on every call, so the holder must supply a live context whenever
        // a request is sent.
        Context context = contextHolder.getContext();
        String packageName = context.getPackageName();
        request.zzz().zzf("X-Android-Package", packageName);
        String certificateFingerprint = zzjr.zzb(context, packageName);
        request.zzz().zzf("X-Android-Cert", certificateFingerprint);
    }
}
