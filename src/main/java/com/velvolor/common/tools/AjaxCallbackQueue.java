/*
 * Batches AJAX callbacks until some readiness step finishes. The first enqueue creates the set and
 * calls onQueueStarted, and later ones only add to it. flushAsync starts every pending callback
 * and flushFailure fails every one, and either flush resets the set to null. Subclasses supply the
 * request, status, URL and retry hooks. The LinkedHashSet keeps insertion order and ignores a
 * callback that is added twice. All three queue methods lock on the instance.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.net.HttpURLConnection;
import java.util.LinkedHashSet;

import org.apache.http.HttpRequest;

public abstract class AjaxCallbackQueue {
    public LinkedHashSet<AbstractAjaxCallback<?, ?>> pendingCallbacks;
    
    public synchronized void enqueue(AbstractAjaxCallback<?, ?> callback) {
        if (pendingCallbacks == null) {
            pendingCallbacks = new LinkedHashSet<>();
            pendingCallbacks.add(callback);
            // Runs while the lock is still held, and only for the first callback of each batch.
            onQueueStarted();
        } else {
            pendingCallbacks.add(callback);
        }
    }
    
    public abstract void onQueueStarted();
    public void onConnection(final AbstractAjaxCallback<?, ?> callback, final HttpURLConnection connection){}
    public abstract void onRequest(final AbstractAjaxCallback<?, ?> callback, final HttpRequest request);
    public abstract boolean onStatus(final AbstractAjaxCallback<?, ?> callback, final AjaxStatus status);
    public abstract String resolveUrl(String url);
    public abstract boolean shouldRetry(final AbstractAjaxCallback<?, ?> callback);
    public abstract boolean isReady();
    /**
     * By default the URL is returned unchanged.
     */
    public String transformUrl(String url){
        return url;
    }
    
    public synchronized void flushAsync(Context context) {
        if (pendingCallbacks != null) {
            for (AbstractAjaxCallback<?, ?> callback : pendingCallbacks) {
                callback.async(context);
            }
            // Setting the set to null, rather than clearing it, makes the next enqueue call
            // onQueueStarted again.
            pendingCallbacks = null;
        }
    }
    
    /**
     * Fails each pending callback with code and errorMsg, then empties the queue as
     * flushAsync does.
     */
    public synchronized void flushFailure(Context context, int code, String errorMsg) {
        if (pendingCallbacks != null) {
            for (AbstractAjaxCallback<?, ?> callback : pendingCallbacks) {
                callback.failure(code, errorMsg);
            }
            pendingCallbacks = null;
        }
    }
}
