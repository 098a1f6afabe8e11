// Stand-in for com.google.android.gms.internal.clearcut.zzdo (Play services clearcut, not served
// here): protobuf-lite's MessageLite.
package com.google.android.gms.internal.clearcut;

public interface zzdo {
}
