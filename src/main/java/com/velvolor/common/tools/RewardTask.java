/*
 * Adds nothing: the constructor only hands the priority to UiTask.
 */
package com.velvolor.common.tools;

/**
 * UiTask under another name.
 */
public abstract class RewardTask extends UiTask {
    public RewardTask(int priority) {
        super(priority);
    }
}
