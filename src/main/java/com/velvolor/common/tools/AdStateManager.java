/*
 * Holds one process-wide on/off flag, on by default, which callers set and read through the
 * singleton.
 */
package com.velvolor.common.tools;

/**
 * Whether the app's own full-screen ads may come up on their own (the result pages switch it off).
 */
public class AdStateManager {
    private static final AdStateManager INSTANCE = new AdStateManager();
    /**
     * volatile, so a change made on one thread is seen by readers on other threads.
     */
    private volatile boolean enabled = true;

    public static AdStateManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
