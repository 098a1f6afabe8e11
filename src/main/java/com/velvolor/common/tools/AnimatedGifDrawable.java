/*
 * Decodes the GIF bytes once in the constructor, throwing IOException when the decoder rejects
 * them or finds no frames, and shows the first frame straight away. start schedules run through
 * the drawable's callback. Each run advances the decoder, stores the new frame for draw,
 * invalidates, and reschedules itself after that frame's delay. A loop is counted when run finds
 * the decoder on the last frame; stop or the loop limit clears running, after which run does
 * nothing.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;

/**
 * A playing GIF (Sketch's SketchGifDrawable), decoded frame by frame with glide's GIF decoder.
 * It plays loopCount times (0 = for ever) and then stays on its last frame.
 */
public class AnimatedGifDrawable extends Drawable implements Animatable, Runnable {
    private final StandardGifDecoder decoder;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * The frame that draw shows; each advance replaces it.
     */
    private Bitmap frame;
    private int loopCount;
    /**
     * Reset by start, so a restart plays the full loop count again.
     */
    private int loopsDone;
    private boolean running;

    public AnimatedGifDrawable(byte[] data) throws IOException {
        // The provider allocates fresh buffers on every request, and its release methods do
        // nothing, so freed buffers are left to the garbage collector.
        decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }

            @Override
            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            @Override
            public void release(byte[] bytes) {
            }

            @Override
            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            @Override
            public void release(int[] array) {
            }
        });
        if (decoder.read(data) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
            throw new IOException("not a GIF");
        }
        // advance moves the decoder onto the first frame, so that getNextFrame has a frame to
        // render.
        decoder.advance();
        frame = decoder.getNextFrame();
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // Reaching the last frame completes a loop. With loopCount 2, the second arrival here
        // stops playback, and the last frame stays on screen.
        if (decoder.getCurrentFrameIndex() == decoder.getFrameCount() - 1) {
            loopsDone++;
            if (loopCount > 0 && loopsDone >= loopCount) {
                running = false;
                return;
            }
        }
        decoder.advance();
        frame = decoder.getNextFrame();
        invalidateSelf();
        // Delays under 20 ms, including 0, are raised to 20 ms, so the GIF never redraws faster
        // than that.
        scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 20));
    }

    @Override
    public void start() {
        // A single-frame GIF never schedules, so it stays a still image and isRunning stays false.
        if (!running && decoder.getFrameCount() > 1) {
            running = true;
            loopsDone = 0;
            scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 20));
        }
    }

    @Override
    public void stop() {
        running = false;
        // Removing the pending run keeps it from firing later.
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null frame draws nothing.
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, since GIF frames may hold transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
