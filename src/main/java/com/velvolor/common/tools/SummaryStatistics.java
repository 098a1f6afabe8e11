/*
 * Declares accessors for count, sum, variance, mean, maximum and minimum values.
 */
package com.velvolor.common.tools;

public interface SummaryStatistics {
	
	long getN();

	double getSum();

	double getVariance();

	double getMean();

	double getMax();

	double getMin();

}
