package com.velvolor.common.tools;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * Generates data fetchers from the disk cache files of the given source keys.
 */
public class CacheFileFetchGenerator implements Fetcher, DataFetcher.DataCallback<Object> {
    public final List<Key> loaders;
    public final DecodeHelper<?> context;
    public final Callback callback;

    public int loaderIndex = -1;
    public int fileIndex;
    public Key currentLoader;
    public List<ModelLoader<File, ?>> modelLoaders;
    public File cacheFile;

    public volatile ModelLoader.LoadData<?> loadData;

    public CacheFileFetchGenerator(DecodeHelper<?> helper, Callback callback) {
        this(helper.getLoaders(), helper, callback);
    }

    @Override
    public boolean startNext() {
        // Advance to the next key that has a cache file. modelLoaders is null until the first file
        // is found, and an exhausted list moves the loop on. A key without a file keeps the old,
        // exhausted list, so the loop keeps going.
        while (modelLoaders == null || !hasNextLoader()) {
            loaderIndex++;
            if (loaderIndex >= loaders.size()) {
                return false;
            }
            Key loader = loaders.get(loaderIndex);
            DataCacheKey cacheKey = new DataCacheKey(loader, context.getSignature());
            cacheFile = context.getDiskCache().get(cacheKey);
            if (cacheFile != null) {
                this.currentLoader = loader;
                modelLoaders = context.getModelLoaders(cacheFile);
                fileIndex = 0;
            }
        }

        // Cleared so that cancel() never reaches a fetcher from an earlier attempt.
        loadData = null;
        boolean started = false;
        while (!started && hasNextLoader()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(fileIndex++);
            loadData = modelLoader.buildLoadData(cacheFile,
                    context.getWidth(), context.getHeight(), context.getOptions());
            // Loaders that build no data, or whose data class has no load path, are skipped. Only
            // the first usable one starts.
            if (loadData != null && context.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(context.getPriority(), this);
            }
        }
        return started;
    }

    public final boolean hasNextLoader() {
        return fileIndex < modelLoaders.size();
    }


    @Override
    public void cancel() {
        // Read the volatile field once, because startNext may replace or clear it meanwhile.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    public CacheFileFetchGenerator(List<Key> loaders, DecodeHelper<?> context, Callback callback) {
        this.loaders = loaders;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onDataReady(Object data) {
        // currentLoader is passed both as the source key and as the attempted key.
        callback.onDataFetcherReady(currentLoader, data, loadData.fetcher,
                DataSource.DATA_DISK_CACHE, currentLoader);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onDataFetcherFailed(currentLoader, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
