/*
 * Runs a Recyclable's recycle() at once, unless a recycle on this instance is already under way.
 * In that case the object goes to a main-looper Handler, whose RecycleCallback recycles it later.
 * isRecycling is true only during the direct call, and the method's lock serialises callers.
 */
package com.velvolor.common.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class AsyncRecycler {

    public static final class RecycleCallback implements Handler.Callback {

        @SuppressWarnings("unchecked")
		public final boolean handleMessage(Message message) {
            // Only messages with what 1, as sent by recycle, are handled here. Others return
            // false, so the Handler's own handleMessage may process them.
            if (message.what != 1) {
                return false;
            }
            ((Recyclable)message.obj).recycle();
            return true;
        }
    }
 
    public final Handler handler;
    public boolean isRecycling;

    public AsyncRecycler() {
        handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    }

    // a recycle triggered while already recycling is posted to the main thread instead
    public synchronized void recycle(Recyclable<?> recyclable) {
        if (isRecycling) {
            this.handler.obtainMessage(1, recyclable).sendToTarget();
            return;
        }
        this.isRecycling = true;
        recyclable.recycle();
        this.isRecycling = false;
    }

}
