/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.velvolor.common.tools;

public class MarkerType {
}
