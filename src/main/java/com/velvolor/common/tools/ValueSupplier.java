package com.velvolor.common.tools;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Supplies a value of this type.
 *
 * @param <T> the type of the value
 */
@KeepForSdk
public interface ValueSupplier<T> {

    /** Gets a result. */
    @KeepForSdk
    T get();
}
