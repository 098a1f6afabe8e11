/*
 * Lets a Glide data fetcher report back. Ready gives the data with its source key and the key it
 * was tried under; failed gives the exception.
 */
package com.velvolor.common.tools;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Told when a fetcher has its data or has failed.
 */
public interface Callback {
    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
}
