/*
 * Declares an empty base class with no fields or methods.
 */
package com.velvolor.common.tools;

public class ToolsBase {
}
