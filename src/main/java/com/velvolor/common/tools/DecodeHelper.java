/*
 * Getters only, for one load of a T. Width and height are the target size, getCacheKeys and
 * getSignature identify entries in getDiskCache, and getModelLoaders returns Glide ModelLoaders
 * for a given File.
 */
package com.velvolor.common.tools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ModelLoader;
import java.io.File;
import java.util.List;

/**
 * What a load of a resource of type T runs with: its source keys, signature, size, options and
 * priority, the disk cache and the loaders of cached files.
 */
public interface DecodeHelper<T> {
    List<Key> getCacheKeys();

    Key getSignature();

    DiskCache getDiskCache();

    List<ModelLoader<File, ?>> getModelLoaders(File file);

    int getWidth();

    int getHeight();

    Options getOptions();

    boolean hasLoadPath(Class<?> dataClass);

    Priority getPriority();
}
