// Stand-in for com.google.android.gms.internal.clearcut.zzbb (Play services clearcut, not served
// here): protobuf-lite's ByteString, an immutable run of bytes.
package com.google.android.gms.internal.clearcut;

public final class zzbb {
}
