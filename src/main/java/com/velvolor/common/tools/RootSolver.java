package com.velvolor.common.tools;

import org.apache.commons.math3.analysis.UnivariateFunction;

import org.apache.commons.math3.exception.MathIllegalArgumentException;
import org.apache.commons.math3.exception.TooManyEvaluationsException;

/**
 * Interface for (univariate real) rootSolver.
 *
 * @param <FUNC> Type of the function to solve.
 */
public interface RootSolver<FUNC extends UnivariateFunction> {
    /**
     * Solve for a zero root in the given interval.
     *
     * @param maxEval Maximum number of evaluations.
     * @param f       Function to solve.
     * @param min     Lower bound for the interval.
     * @param max     Upper bound for the interval.
     * @return a value where the function is zero
     * @throws org.apache.commons.math3.exception.MathIllegalArgumentException if the arguments do not satisfy the requirements
     *                                                                         specified by the solver
     * @throws org.apache.commons.math3.exception.TooManyEvaluationsException  if the allowed number of evaluations
     *                                                                         is exceeded
     */
    double solve(int maxEval, FUNC f, double min, double max)
            throws MathIllegalArgumentException, TooManyEvaluationsException;

}
