/*
 * Declares an empty interface whose annotation limits its use to its library group.
 */
package com.velvolor.common.tools;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface RestrictedMarker {
}
