// Stand-in for com.google.android.gms.internal.vision.zzeo (Play services vision, not served here):
// protobuf-lite's ByteString, an immutable run of bytes.
package com.google.android.gms.internal.vision;

public final class zzeo {
}
