/*
 * Walks the cache keys in order, looks each one up in the disk cache, and for a cached file tries
 * that file's model loaders until one yields a fetcher whose data class has a load path. It then
 * starts that fetch with itself as the callback. Results come back through onDataReady or
 * onLoadFailed, which forward them as disk-cache data under the current key. The key and loader
 * indexes persist across calls, so a later startNext resumes at the next loader or key.
 */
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
    public final List<Key> cacheKeys;
    public final DecodeHelper<?> helper;
    public final Callback callback;

    /**
     * Starts at -1 so the first increment in startNext selects key 0.
     */
    public int keyIndex = -1;
    public int modelLoaderIndex;
    public Key sourceKey;
    public List<ModelLoader<File, ?>> modelLoaders;
    public File cacheFile;

    public volatile ModelLoader.LoadData<?> loadData;

    public CacheFileFetchGenerator(DecodeHelper<?> helper, Callback callback) {
        this(helper.getCacheKeys(), helper, callback);
    }

    @Override
    public boolean startNext() {
        // A key without a cached file leaves the loaders unchanged and is skipped; with keys [A,
        // B] and only B cached, B's loaders are used.
        while (modelLoaders == null || !hasNextModelLoader()) {
            keyIndex++;
            if (keyIndex >= cacheKeys.size()) {
                return false;
            }
            Key key = cacheKeys.get(keyIndex);
            DataCacheKey cacheKey = new DataCacheKey(key, helper.getSignature());
            cacheFile = helper.getDiskCache().get(cacheKey);
            if (cacheFile != null) {
                this.sourceKey = key;
                modelLoaders = helper.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData = modelLoader.buildLoadData(cacheFile,
                    helper.getWidth(), helper.getHeight(), helper.getOptions());
            // A loader may return null, or data with no decode path; both are skipped, and the
            // index has already moved past them.
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }
        return started;
    }

    public final boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }


    @Override
    public void cancel() {
        // Reading the volatile field once means the null check and the cancel act on the same
        // instance.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    public CacheFileFetchGenerator(List<Key> cacheKeys, DecodeHelper<?> helper, Callback callback) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onDataReady(Object data) {
        // sourceKey is passed both as the source key and as the attempted key.
        callback.onDataFetcherReady(sourceKey, data, loadData.fetcher,
                DataSource.DATA_DISK_CACHE, sourceKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
