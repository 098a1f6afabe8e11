/*
 * Supplies the Android Context that a request runs in.
 */
package com.velvolor.common.tools;

import android.content.Context;

/**
 * Gives the context a request is made in.
 */
public interface ContextHolder {
    Context getContext();
}
