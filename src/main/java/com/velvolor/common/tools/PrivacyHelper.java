/*
 * A volatile flag, seen across threads, that starts false in every new process.
 */
package com.velvolor.common.tools;

/**
 * Whether the user has accepted the privacy terms in this process.
 */
public final class PrivacyHelper {
    private static volatile boolean accepted;

    private PrivacyHelper() {
    }

    public static void markPrivacyAccepted() {
        accepted = true;
    }
}
