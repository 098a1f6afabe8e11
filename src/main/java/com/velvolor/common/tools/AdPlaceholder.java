/*
 * Declares an empty public class with no fields or methods.
 */
package com.velvolor.common.tools;

public class AdPlaceholder {}
