/*
 * Receives a call's status and data once the call ends.
 */
package com.velvolor.common.tools;

public interface StatusResultCallback {
    void onResult(CallbackResult.Status status, CallbackResult.Data result);
}
