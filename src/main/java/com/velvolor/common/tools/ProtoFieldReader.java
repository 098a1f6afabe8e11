/*
 * Reads a field by casting the message to zzfy and calling zza with zzfy.zzg.zzxa.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.vision.zzfy;

public final class ProtoFieldReader implements FieldReader {
    @Override
    public final Object extractField(Object message) {
        // A message of any other type makes the cast throw ClassCastException.
        return ((zzfy) message).zza(zzfy.zzg.zzxa, null, null);
    }
}
