// Stand-in for com.google.android.gms.internal.vision.zzgc (Play services vision, not served here):
// protobuf-lite's EnumLiteMap, finding an enum value by its wire number.
package com.google.android.gms.internal.vision;

public interface zzgc {
    zzgb zzf(int number);
}
