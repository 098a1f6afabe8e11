package com.velvolor.common.tools;

/** The request an image view is asked to display. */
public interface DisplayRequestInfo {
}
