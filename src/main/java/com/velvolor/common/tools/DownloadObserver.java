/*
 * Relays a download stream's events to a listener that is held only weakly, and keeps a
 * DownloadInfo record of bytes, total and state in step with them. As a ProgressListener, update
 * receives raw byte counts, folds them into the record and posts progress from an io-scheduler
 * thread. onError and onComplete dispose the subscription, notify the listener and then set the
 * final state; onError also removes the info from DownloadManager. onSubscribe must run before
 * either of those, because they dereference disposable without a null check.
 */
package com.velvolor.common.tools;

import android.annotation.SuppressLint;

import com.normelor.base.http.download.httpdownload.DownState;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * @desc 下载的观察者，如果下载出错remove缓存的url
 */
public class DownloadObserver<T> implements Observer<T>, ProgressListener {

    public Disposable disposable;
    public DownloadInfo downloadInfo;
    /**
     * The weak reference lets the listener be collected, and every callback then drops the event
     * silently.
     */
    public WeakReference<DownloadListener<T>> listenerRef;

    public DownloadObserver(DownloadInfo downloadInfo, DownloadListener<T> listener) {
        listenerRef = new WeakReference<>(listener);
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T value) {
        DownloadListener<T> listener = listenerRef.get();
        if (listener != null) {
            listener.onData(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        disposable.dispose();
        DownloadManager.getInstance().remove(downloadInfo);   //下载错误的时候要将当前缓存的url删除
        DownloadListener<T> listener = listenerRef.get();
        if (listener != null) {
            listener.onFailed(e);
        }
        // The state changes only after onFailed returns, so the listener still sees the earlier
        // state while it runs.
        downloadInfo.setState(DownState.ERROR);
    }

    @Override
    public void onComplete() {
        disposable.dispose();
        DownloadListener<T> listener = listenerRef.get();
        if (listener != null) {
            listener.onFinished();
        }
        downloadInfo.setState(DownState.FINISH);
    }

    @SuppressLint("CheckResult")
    @Override
    public void update(long read, long contentLength, boolean done) {
        // A stored total larger than this response's length means the response covers only the
        // remaining range, so it is shifted to an absolute position: total 1000, contentLength
        // 400, read 100 gives 700. Otherwise the length becomes the new total.
        if (downloadInfo.getTotal() > contentLength) {
            read = downloadInfo.getTotal() - contentLength + read;
        } else {
            downloadInfo.setTotal(contentLength);
        }
        downloadInfo.setRead(read);

        // 如果监听已经被销毁，则不用返回进度
        final DownloadListener<T> listener = listenerRef.get();
        if (listener == null) {
            return;
        }
        Observable.just(read).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long bytesRead) {
                        // The check runs on the io thread, so a pause or stop set after this
                        // update was posted still suppresses the progress and keeps DOWN from
                        // overwriting that state.
                        if (downloadInfo.getState() != DownState.PAUSE && downloadInfo.getState() != DownState.STOP) {
                            downloadInfo.setState(DownState.DOWN);
                            listener.onProgress(bytesRead, downloadInfo.getTotal());
                        }
                    }
                });
    }

    /**
     * Unlike onError and onComplete, this tolerates a call before onSubscribe.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
