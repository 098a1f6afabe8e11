// Stand-in for com.google.android.gms.internal.vision.zzgb (Play services vision, not served here):
// protobuf-lite's EnumLite, an enum value with a wire number.
package com.google.android.gms.internal.vision;

public interface zzgb {
}
