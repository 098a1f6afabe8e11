/*
 * Only groups the two marker interfaces; it has no members of its own.
 */
package com.velvolor.common.tools;

/**
 * The outcome handed to a result callback: its status and its data.
 */
public final class CallbackResult {
    public interface Status {
    }

    public interface Data {
    }
}
