// Stand-in for com.google.android.gms.internal.vision.zzfk (Play services vision, not served here):
// protobuf-lite's ExtensionRegistryLite.
package com.google.android.gms.internal.vision;

public class zzfk {
}
