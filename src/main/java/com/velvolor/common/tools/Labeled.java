/*
 * Marks a type that can supply a label, which may be null.
 */
package com.velvolor.common.tools;

import android.support.annotation.Nullable;

public interface Labeled {
    @Nullable
    String getLabel();
}
