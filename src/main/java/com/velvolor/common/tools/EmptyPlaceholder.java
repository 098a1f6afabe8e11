/*
 * Declares an empty final class with no members or behavior.
 */
package com.velvolor.common.tools;

public final class EmptyPlaceholder {
}
