package com.velvolor.common.tools;

import java.lang.ref.WeakReference;

import org.zeroturnaround.javarebel.ClassEventListener;
import org.zeroturnaround.javarebel.ReloaderFactory;

public class ClassReloadRegistrar implements ReloadRegistrar {
    @Override
    public void registerReloadListener(ReloadTarget reloadTarget) {
        final WeakClassEventListener weakClassEventListener = new WeakClassEventListener(reloadTarget);
        ReloaderFactory.getInstance().addClassReloadListener(weakClassEventListener);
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
