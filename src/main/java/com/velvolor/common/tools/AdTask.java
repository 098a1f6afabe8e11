/*
 * Passes the priority straight to UiTask and adds nothing else.
 */
package com.velvolor.common.tools;

/**
 * UiTask under another name.
 */
public abstract class AdTask extends UiTask {
    public AdTask(int priority) {
        super(priority);
    }
}
