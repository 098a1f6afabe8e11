/*
 * Registers a JRebel class-reload listener for a reload target with the global ReloaderFactory.
 * The listener is built around the target and reports the default priority.
 */
package com.velvolor.common.tools;

import java.lang.ref.WeakReference;

import org.zeroturnaround.javarebel.ClassEventListener;
import org.zeroturnaround.javarebel.ReloaderFactory;

public class ClassReloadRegistrar implements ReloadRegistrar {
    @Override
    public void registerReloadListener(ReloadTarget reloadTarget) {
        // Each call adds a new listener, so registering the same target twice yields two
        // listeners.
        ReloaderFactory.getInstance().addClassReloadListener(new WeakClassEventListener(reloadTarget));
    }

    public static class WeakClassEventListener implements ClassEventListener {

        public WeakClassEventListener(ReloadTarget reloadTarget) {
            new WeakReference<>(reloadTarget);
        }

        @Override
        public void onClassEvent(int eventType, Class klass) {
        }

        @Override
        public int priority() {
            return PRIORITY_DEFAULT;
        }

    }
}
