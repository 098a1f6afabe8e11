/*
 * Adds nothing: the constructor only hands the priority to UiTask.
 */
package com.velvolor.common.tools;

/**
 * UiTask under another name.
 */
public abstract class PriorityTask extends UiTask {
    public PriorityTask(int priority) {
        super(priority);
    }
}
