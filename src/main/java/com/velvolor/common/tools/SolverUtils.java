package com.velvolor.common.tools;

import org.apache.commons.math3.analysis.UnivariateFunction;

import org.apache.commons.math3.exception.NoBracketingException;
import org.apache.commons.math3.exception.NullArgumentException;
import org.apache.commons.math3.exception.NumberIsTooLargeException;
import org.apache.commons.math3.exception.util.LocalizedFormats;

public class SolverUtils {
    /**
     * 在[min, max]区间内求函数的零点，accuracy为绝对精度
     */
    public static double solve(
            final UnivariateFunction f, double min,
            double max, double accuracy) throws NullArgumentException, NoBracketingException {

        if (f == null) {
            throw new NullArgumentException(LocalizedFormats.FUNCTION);
        }
        return new BrentSolver(accuracy).solve(Integer.MAX_VALUE, f, min, max);
    }

    /**
     * Check that the endpoints specify an interval.
     */
    public static void checkInterval(final double lower, final double upper)
            throws NumberIsTooLargeException {
        if (lower >= upper) {
            throw new NumberIsTooLargeException(LocalizedFormats.ENDPOINTS_NOT_AN_INTERVAL,
                    lower, upper, false);
        }
    }

    /**
     * Check whether the arguments form a (strictly) increasing sequence.
     *
     * @param startValue   First number in the sequence.
     * @param midValue     Second number in the sequence.
     * @param endValue     Last number in the sequence.
     * @throws NumberIsTooLargeException if the lower bound is greater
     * than, or equal to, the upper bound.
     */
    public static void checkInterval(final double startValue,
                                     final double midValue,
                                     final double endValue)
            throws NumberIsTooLargeException {
        checkInterval(startValue, midValue);
        checkInterval(midValue, endValue);
    }
}
