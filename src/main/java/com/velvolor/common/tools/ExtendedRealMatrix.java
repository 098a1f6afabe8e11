/*
 * Declares a real-matrix contract on top of Commons Math's AnyMatrix: entry read and write by row
 * and column, product with another ExtendedRealMatrix, integer power, and a visitor walk in an
 * order the implementation chooses, which returns a double.
 */
package com.velvolor.common.tools;

import org.apache.commons.math3.exception.DimensionMismatchException;
import org.apache.commons.math3.exception.NotPositiveException;
import org.apache.commons.math3.exception.OutOfRangeException;
import org.apache.commons.math3.linear.AnyMatrix;
import org.apache.commons.math3.linear.NonSquareMatrixException;
import org.apache.commons.math3.linear.RealMatrixPreservingVisitor;

public interface ExtendedRealMatrix extends AnyMatrix {

    double getEntry(int row, int column) throws OutOfRangeException;
    void setEntry(int row, int column, double value) throws OutOfRangeException;
    ExtendedRealMatrix multiply(ExtendedRealMatrix m) throws DimensionMismatchException;
    /**
     * The declared exceptions cover a negative p and a non-square matrix.
     */
    ExtendedRealMatrix power(final int p) throws NotPositiveException, NonSquareMatrixException;
    double walkInOptimizedOrder(RealMatrixPreservingVisitor matrixVisitor);
}
