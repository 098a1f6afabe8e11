/*
 * A single deferred callback; perform runs it when its holder decides.
 */
package com.velvolor.common.tools;

/**
 * An action kept for later.
 */
public interface PendingAction {
    void perform();
}
