/*
 * Source of a numeric metric, updated from percentage, count and total values.
 */
package com.velvolor.common.tools;

public interface MetricsSource {

	void update(int percentage, int count, int total);

	double getValue();

	double getValueAt(int positionKey, double defaultValue);
}
