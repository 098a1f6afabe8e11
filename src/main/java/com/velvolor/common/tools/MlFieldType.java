/*
 * Declares a final type implementing zzmq for zzgu.zzr.zzb, with no members of its own.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.firebase_ml.zzgu;
import com.google.android.gms.internal.firebase_ml.zzmq;

public final class MlFieldType implements zzmq<zzgu.zzr.zzb> {
}
