/*
 * Passes the absolute accuracy to commons-math3's BrentSolver and inherits its solving methods
 * unchanged.
 */
package com.velvolor.common.tools;

import org.apache.commons.math3.analysis.UnivariateFunction;

/**
 * Brent's root finder of commons-math3, as this package's RootSolver.
 */
public class BrentSolver extends org.apache.commons.math3.analysis.solvers.BrentSolver
        implements RootSolver<UnivariateFunction> {

    public BrentSolver(double absoluteAccuracy) {
        super(absoluteAccuracy);
    }
}
