package com.velvolor.common.tools;

/**
 * An object to be told when classes are reloaded.
 */
public interface ReloadTarget {
}
