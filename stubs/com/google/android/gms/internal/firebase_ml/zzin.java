// Stand-in for com.google.android.gms.internal.firebase_ml.zzin (Firebase ML, not served here):
// a model download request.
package com.google.android.gms.internal.firebase_ml;

public class zzin {
}
