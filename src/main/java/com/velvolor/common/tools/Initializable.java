/*
 * Deprecated contract for initialization with a non-null Context and ListenerRecord.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.support.annotation.NonNull;

@Deprecated
public interface Initializable {
    void initialize(@NonNull Context application, @NonNull ListenerRecord listenerRecord);
}
