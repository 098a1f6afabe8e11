/*
 * Shared zzmr instance that adds no members of its own.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.firebase_ml.zzmr;

public final class NoOpMlProvider implements zzmr {
    public static final zzmr INSTANCE = new NoOpMlProvider();
}
