/*
 * A 3x3 commons-math matrix whose entries all start at zero. set is setEntry under a shorter name,
 * and indices outside 0..2 throw OutOfRangeException.
 */
package com.velvolor.common.tools;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;

/**
 * A 3x3 matrix.
 */
public class Matrix3x3 extends Array2DRowRealMatrix {

    public Matrix3x3() {
        super(3, 3);
    }

    public void set(int row, int column, double value) {
        setEntry(row, column, value);
    }
}
