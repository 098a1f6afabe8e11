package com.velvolor.common.tools;

import org.apache.commons.math3.linear.RealMatrixPreservingVisitor;

/**
 * Visits the entries of a matrix without changing them.
 */
public interface MatrixVisitor extends RealMatrixPreservingVisitor {
}
