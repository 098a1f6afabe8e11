/*
 * Declares an empty final class with no members.
 */
package com.velvolor.common.tools;

public final class ToolsHolder {

}
