/*
 * Creates the photo directory taken from StorageConfig, with its parent directories included; a
 * directory that already exists is left as it is.
 */
package com.velvolor.common.tools;

import java.io.File;

/**
 * Creates the app's storage folders once storage may be written.
 */
public class StorageInitializer {
    private static final StorageInitializer INSTANCE = new StorageInitializer();

    public static StorageInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        new File(StorageConfig.getInstance().getPhotoDir()).mkdirs();
    }
}
