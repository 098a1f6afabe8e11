/*
 * One method; what registering does is left to each implementation.
 */
package com.velvolor.common.tools;

/**
 * Registers targets for class-reload events.
 */
public interface ReloadRegistrar {
    void registerReloadListener(ReloadTarget reloadTarget);
}
