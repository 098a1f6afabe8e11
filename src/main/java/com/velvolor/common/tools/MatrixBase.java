package com.velvolor.common.tools;

import org.apache.commons.math3.linear.AnyMatrix;

/**
 * A matrix of given dimensions.
 */
public interface MatrixBase extends AnyMatrix {
}
