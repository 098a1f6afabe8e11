// Stand-in for com.google.android.gms.internal.firebase_ml.zzid (Firebase ML, not served here):
// a model processor that runs on an input.
package com.google.android.gms.internal.firebase_ml;

import com.google.firebase.ml.common.FirebaseMLException;

public interface zzid {
    Object zza(zzig input) throws FirebaseMLException;
}
