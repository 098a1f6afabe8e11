// Stand-in for com.google.android.gms.internal.firebase_ml.zzgg (Firebase ML, not served here):
// the language a text is tokenized in.
package com.google.android.gms.internal.firebase_ml;

public class zzgg {
}
