// Stand-in for Sketch 2.7 (me.panpf.sketch.request.CancelCause): why a display was cancelled.
package me.panpf.sketch.request;

public enum CancelCause {
    /**
     * Sketch's CancelCause has more causes than this one.
     */
    BE_CANCELLED,
}
