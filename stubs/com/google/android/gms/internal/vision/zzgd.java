// Stand-in for com.google.android.gms.internal.vision.zzgd (Play services vision, not served here):
// protobuf-lite's EnumVerifier, telling whether a wire number names an enum value.
package com.google.android.gms.internal.vision;

public interface zzgd {
    boolean zzh(int number);
}
