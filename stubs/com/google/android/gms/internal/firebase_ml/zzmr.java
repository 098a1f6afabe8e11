// Stand-in for com.google.android.gms.internal.firebase_ml.zzmr (Firebase ML, not served here):
// protobuf-lite's EnumVerifier.
package com.google.android.gms.internal.firebase_ml;

public interface zzmr {
}
