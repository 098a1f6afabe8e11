package com.velvolor.common.tools;

public class RotationUtils {

/////////////////////// rotation //////////////////////////

	static {
		new VectorMath();
		new VectorMath();
		new VectorMath();
		new VectorMath();
		new VectorMath();
		new Matrix3x3();
		new Matrix3x3();
		new VectorMath();
		new VectorMath();
	}

	/*
	 * Fills xform with the rotation about axis, where sinFactor is the sin(e) / e
	 * factor and cosFactor is the (1 - cos(e)) / e^2 factor.
	 */
	public static void fillRotation(VectorMath axis, double sinFactor, double cosFactor, Matrix3x3 xform) {
		double axisX = axis.x;
		double axisX2 = axisX * axisX;
		double axisY = axis.y;
		double axisY2 = axisY * axisY;
		double axisZ = axis.z;
		double axisZ2 = axisZ * axisZ;

		// Rodrigues form R = I + s*K + c2*K^2 for the cross-product matrix K of axis; the diagonal
		// gets only the c2*K^2 part.
		xform.set(0, 0, 1.0 - (axisY2 + axisZ2) * cosFactor);
		xform.set(1, 1, 1.0 - (axisZ2 + axisX2) * cosFactor);
		xform.set(2, 2, 1.0 - (axisX2 + axisY2) * cosFactor);

		double zTerm = axis.z * sinFactor;
		double xyTerm = axis.x * axis.y * cosFactor;
		// Each off-diagonal pair shares a symmetric c2 term and takes the s term with opposite
		// signs, so swapping a pair inverts the rotation.
		xform.set(0, 1, xyTerm - zTerm);
		xform.set(1, 0, xyTerm + zTerm);

		double yTerm = axis.y * sinFactor;
		double xzTerm = axis.x * axis.z * cosFactor;
		xform.set(0, 2, xzTerm + yTerm);
		xform.set(2, 0, xzTerm - yTerm);

		double xTerm = axis.x * sinFactor;
		double yzTerm = axis.y * axis.z * cosFactor;
		xform.set(1, 2, yzTerm - xTerm);
		xform.set(2, 1, yzTerm + xTerm);
	}

	private static final double SETEXPMAP_ENERGY_THRESHOLD = 1E-8;

	/*
	 * Converts an exponential map vector into a rotation matrix; small
	 * squared angles use Taylor series approximations.
	 */
	public static void setExpMap(VectorMath expmap, Matrix3x3 xform) {
		// Thresholds compare the squared angle, so no division by a tiny e happens near zero; the
		// exact branch needs e >= 1e-3.
		double e2 = VectorMath.dot(expmap, expmap);
		double c2 = 0.5; /* (1 - cos(e)) / e^2 */
		double s; /* sin(e) / e */

		double e; /* Angle of rotation in radians */

		e = Math.sqrt(e2);

		// First order only: s = 1 - e2/6 and c2 keeps its limit 0.5.
		if (e2 < SETEXPMAP_ENERGY_THRESHOLD) {
			s = 1.0 - e2 * 0.1666666716337204;
		} else if (!(e2 < 1e-06)) {
			double inverse = 1.0 / e;
			s = Math.sin(e) * inverse;
			c2 = inverse * inverse * (1.0 - Math.cos(e));
		} else {
			c2 = 0.5 - 0.0416666679084301 * e2;
			double sixth = e2 * 0.1666666716337204;
			s = 1.0 - sixth * (1.0 - sixth);
		}

		fillRotation(expmap, s, c2, xform);
	}

}
