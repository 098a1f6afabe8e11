// Stand-in for GrowingIO's @Instrumented marker (set by its build plugin); it marks, nothing more.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
