/*
 * Asks an image host to redisplay its image when the view is attached to a window, unless a
 * display was already requested since the last detach. The requested flag is set by
 * onDisplayRequested and cleared on detach. The redisplay listener is created on first use and
 * then reused.
 */
package com.velvolor.common.tools;

public class RecyclerImageLoader extends ImageViewFunction {
    public RedisplayListener callback;
    public ImageViewHost runner;
    public boolean requested;

    public RecyclerImageLoader(ImageViewHost runner) {
        super();
        this.runner = runner;
    }

    @Override
    public void onAttachedToWindow() {
        // Skips the redisplay when a display request has already arrived since the last detach.
        if (this.requested) {
            return;
        }
        if (this.callback == null) {
            this.callback = new RestoreImageListener();
        }
        this.runner.redisplay(this.callback);
    }

    @Override
    public boolean onDetachedFromWindow() {
        // Clearing the flag makes the next attach redisplay unless a new request comes first.
        this.requested = false;
        return false;
    }

    @Override
    public boolean onDisplayRequested(DisplayRequestInfo img) {
        this.requested = true;
        return false;
    }

    public static class RestoreImageListener implements RedisplayListener {
        public RestoreImageListener() {}

        @Override
        public void onPreRedisplay(String key, RedisplayTarget imageView) {
            // Only logs the key of the image being restored, and only when that log level is
            // enabled.
            if (Logger.isLoggable(65538)) {
                Logger.debug("RecyclerCompatFunction", "restore image on attached to window. %s", key);
            }
        }
    }
}
