package com.velvolor.common.tools;

/**
 * Declares no members and implements no interface.
 */
public final class EmptyExperimentTokens {
}
