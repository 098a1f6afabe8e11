// Stand-in for com.google.android.gms.internal.firebase_ml.zzmq (Firebase ML, not served here):
// protobuf-lite's EnumLiteMap over the enum T.
package com.google.android.gms.internal.firebase_ml;

public interface zzmq<T> {
}
