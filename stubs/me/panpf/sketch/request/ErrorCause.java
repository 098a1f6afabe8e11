// Stand-in for Sketch 2.7 (me.panpf.sketch.request.ErrorCause): why a display failed.
package me.panpf.sketch.request;

public enum ErrorCause {
    /**
     * Sketch's ErrorCause has many more causes than these two.
     */
    URI_INVALID,
    DECODE_UNKNOWN_EXCEPTION,
}
