/*
 * Single-method contract; an enum that implements it already satisfies name through Enum.
 */
package com.velvolor.common.tools;

/**
 * A key with a name.
 */
public interface NamedKey {
    String name();
}
