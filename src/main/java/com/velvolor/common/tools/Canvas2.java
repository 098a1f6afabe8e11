/*
 * Interface for reading a double and writing values at integer x,y coordinates.
 */
package com.velvolor.common.tools;

public interface Canvas2 {

    double readValue();

    void writeRange(int startX, int startY, int endX, int endY, int gridX, int gridY);

    void writeValue(int x, int y, double value);
}
