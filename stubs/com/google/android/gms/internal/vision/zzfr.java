// Stand-in for com.google.android.gms.internal.vision.zzfr (Play services vision, not served here):
// protobuf-lite's FieldSet.FieldDescriptorLite, the descriptor of an extension field.
package com.google.android.gms.internal.vision;

public interface zzfr<T extends zzfr<T>> {
}
