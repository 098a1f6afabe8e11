// Stand-in for com.google.android.gms.internal.vision.zzhf (Play services vision, not served here):
// protobuf-lite's MessageLite.
package com.google.android.gms.internal.vision;

public interface zzhf {
}
