/*
 * Adds nothing to UiTask; the priority passes straight to its constructor.
 */
package com.velvolor.common.tools;

/**
 * UiTask under another name.
 */
public abstract class DelayedTask extends UiTask {
    public DelayedTask(int priority) {
        super(priority);
    }
}
