package com.velvolor.common.tools;

public interface ResultCallback2 {
    void onResult(CallbackResult.Status status, CallbackResult.Data result);
}
