package com.velvolor.common.tools;

/**
 * A listener kept by a listener registry.
 */
public interface Listener {
}
