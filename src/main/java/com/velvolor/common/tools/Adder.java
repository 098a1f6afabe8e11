/*
 * Implements DoubleOperator's add as plain addition of both double operands.
 */
package com.velvolor.common.tools;

public class Adder implements DoubleOperator {

    @Override
    public double add(double x, double y) { return x + y; }
}
