// Stand-in for com.google.android.gms.internal.firebase_ml.zzmh (Firebase ML, not served here):
// protobuf-lite's FieldDescriptorLite, telling whether a field is repeated.
package com.google.android.gms.internal.firebase_ml;

public interface zzmh extends Comparable<zzmh> {
    boolean zzjm();
}
