package com.velvolor.common.tools;

/**
 * The data a result callback receives.
 */
public interface ResultData {
}
