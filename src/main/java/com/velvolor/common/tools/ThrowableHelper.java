/*
 * Uses RxJava's ExceptionHelper.wrapOrThrow, which throws Errors itself and returns other
 * throwables as runtime exceptions for propagate to throw, so propagate never returns normally.
 */
package com.velvolor.common.tools;

import io.reactivex.internal.util.ExceptionHelper;

/**
 * Rethrows a caught throwable: errors and runtime exceptions as they are, checked ones wrapped.
 */
public final class ThrowableHelper {
    public static void propagate(Throwable t) {
        throw ExceptionHelper.wrapOrThrow(t);
    }
}
