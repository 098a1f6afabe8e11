package com.velvolor.common.tools;

import com.google.android.gms.phenotype.ExperimentTokens;

/**
 * Declares no members of its own beyond the interface.
 */
public final class EmptyExperimentTokens {
}
