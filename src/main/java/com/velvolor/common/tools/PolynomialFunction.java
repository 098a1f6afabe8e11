/*
 * Evaluates a polynomial in Newton form, a0 + (x-c0)(a1 + (x-c1)(a2 + ...)), from coefficients and
 * centers. The constructor validates and copies both arrays. value passes them to the static
 * evaluate, which validates them again on every call and then folds them from the last coefficient
 * down.
 */
package com.velvolor.common.tools;

import org.apache.commons.math3.analysis.UnivariateFunction;
import org.apache.commons.math3.util.MathUtils;

import org.apache.commons.math3.exception.DimensionMismatchException;
import org.apache.commons.math3.exception.NoDataException;
import org.apache.commons.math3.exception.NullArgumentException;
import org.apache.commons.math3.exception.util.LocalizedFormats;

public class PolynomialFunction implements UnivariateFunction {
	public final double[] coefficients;
	public final double[] points;

	/**
	 * Copies both arrays, so later edits to the caller's arrays do not change this function.
	 */
	public PolynomialFunction(double[] coefficients, double[] centers) throws NullArgumentException,
			NoDataException, DimensionMismatchException {
		validate(coefficients, centers);
		this.coefficients = new double[coefficients.length];
		this.points = new double[centers.length];
		System.arraycopy(coefficients, 0, this.coefficients, 0, coefficients.length);
		System.arraycopy(centers, 0, this.points, 0, centers.length);
	}

	public static double evaluate(double[] coefficients, double[] centers, double x)
			throws NullArgumentException, DimensionMismatchException, NoDataException {
		validate(coefficients, centers);

		int n = centers.length;
		// Starts from the innermost coefficient. For example, with coefficients {1,2,3}, centers
		// {0,1} and x=2: result is 3, then 2+(2-1)*3=5, then 1+(2-0)*5=11.
		double result = coefficients[n];
		for (int j = n-1; j >= 0; j--) {
			result = coefficients[j] + (x-centers[j])*result;
		}
		return result;
	}

	@Override
	public double value(double value) {
		return evaluate(coefficients, points, value);
	}

	public static void validate(final double[] coefficients, final double[] centers)
			throws NullArgumentException, NoDataException, DimensionMismatchException {
		MathUtils.checkNotNull(coefficients);
		MathUtils.checkNotNull(centers);

		// Because centers must be non-empty, at least one center and two coefficients are
		// required, so a constant polynomial is rejected.
		if (0 == coefficients.length  || 0 == centers.length) {
			// at least one element needs to be present
			throw new NoDataException(LocalizedFormats.EMPTY_POLYNOMIALS_COEFFICIENTS_ARRAY);
		}

		if (coefficients.length != centers.length + 1) {
			throw new DimensionMismatchException(LocalizedFormats.ARRAY_SIZES_SHOULD_HAVE_DIFFERENCE_1,
					coefficients.length, centers.length);
		}
	}

}
