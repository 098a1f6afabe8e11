/*
 * Callbacks for one download: data, failure, finish and byte progress.
 */
package com.velvolor.common.tools;

public interface DownloadListener<T> {
    void onData(T data);

    void onFailed(Throwable e);

    void onFinished();

    void onProgress(long read, long total);
}
