// Stand-in for com.google.android.gms.internal.clearcut.zzcj (Play services clearcut, not served
// here): protobuf-lite's EnumLite, an enum value with a wire number.
package com.google.android.gms.internal.clearcut;

public interface zzcj {
}
