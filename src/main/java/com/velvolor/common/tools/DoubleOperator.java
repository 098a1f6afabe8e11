/*
 * Has a single method, so a lambda can supply how two doubles combine.
 */
package com.velvolor.common.tools;

/**
 * A binary operation on doubles.
 */
public interface DoubleOperator {
    double add(double x, double y);
}
