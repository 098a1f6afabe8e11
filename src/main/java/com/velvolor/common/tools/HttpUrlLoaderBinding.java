/*
 * Extends LoaderBinding without adding members, only giving it a distinct type.
 */
package com.velvolor.common.tools;

public interface HttpUrlLoaderBinding extends LoaderBinding {
}
