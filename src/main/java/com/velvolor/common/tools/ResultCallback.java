/*
 * Single-method callback interface that is handed a ResultData through onResult.
 */
package com.velvolor.common.tools;

public interface ResultCallback {
     void onResult(ResultData data);
}
