// Stand-in for com.google.android.gms.internal.clearcut.zzck (Play services clearcut, not served
// here): protobuf-lite's EnumLiteMap, finding an enum value by its wire number.
package com.google.android.gms.internal.clearcut;

public interface zzck {
    zzcj zzb(int number);
}
