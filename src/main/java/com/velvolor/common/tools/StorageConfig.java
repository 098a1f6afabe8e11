/*
 * Singleton that returns the current photo save location from AppPrefs on every call, so a changed
 * setting shows up at once.
 */
package com.velvolor.common.tools;

/**
 * Where saved pictures go: the photo save location of AppPrefs.
 */
public class StorageConfig {
    private static final StorageConfig INSTANCE = new StorageConfig();

    public static StorageConfig getInstance() {
        return INSTANCE;
    }

    public String getPhotoDir() {
        return AppPrefs.getPhotoSaveLocation();
    }
}
