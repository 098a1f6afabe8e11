package com.velvolor.common.tools;

/**
 * Binds a model type to the loader that loads it.
 */
public interface LoaderBinding {
}
