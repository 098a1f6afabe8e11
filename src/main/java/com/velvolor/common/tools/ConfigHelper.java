/*
 * Holds home-page switches as static checks; the one shown is constant.
 */
package com.velvolor.common.tools;

/**
 * Switches of the home page.
 */
public class ConfigHelper {

    /**
     * The settings entry of the home page. No config switch hides it, so it is always shown.
     */
    public static boolean isSettingVisible() {
        return true;
    }
}
