package com.velvolor.common.tools;

/**
 * Interface for audio parameters.
 */
public interface AudioParams {
    /**
     * Sets the range for a specific parameter.
     */
    void setRange(int parameter, int minValue, int maxValue);

    /**
     * Sets the value for a specific parameter.
     */
    void setLevel(int parameter, double value);

    /**
     * Unlike setLevel, this takes no parameter index.
     */
    double getLevel();
}
