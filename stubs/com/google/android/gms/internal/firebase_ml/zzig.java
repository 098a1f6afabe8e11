// Stand-in for com.google.android.gms.internal.firebase_ml.zzig (Firebase ML, not served here):
// the input a model processor runs on.
package com.google.android.gms.internal.firebase_ml;

public class zzig {
}
