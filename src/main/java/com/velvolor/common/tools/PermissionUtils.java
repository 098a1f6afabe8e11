/*
 * Adds nothing to PermissionHelper; its private constructor stops instances.
 */
package com.velvolor.common.tools;

/**
 * Another name of PermissionHelper's checks and requests.
 */
public final class PermissionUtils extends PermissionHelper {
    private PermissionUtils() {
    }
}
