/*
 * An ImageView that loads resources itself and, when the radius is positive, clips its drawing to
 * a rounded rectangle. displayResource reads the raw bytes and checks the GIF signature to choose
 * a mime type. It builds an AnimatedGifDrawable only when the options' decodeGif is set, and
 * otherwise uses the ordinary drawable. The optional ImageDisplayListener gets a start call, then
 * either a failure cause or the finished drawable with its size and mime type. getOptions returns
 * the live options, so changes made through it apply to the next display.
 */
package com.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velvolor.common.tools.AnimatedGifDrawable;
import com.velvolor.common.tools.DisplayedImageAttrs;
import com.velvolor.common.tools.ImageDisplayListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

/**
 * Image view with rounded corners that displays a resource Sketch-style: the options decide
 * whether a GIF plays, and the display listener hears how the display went.
 */
public class RoundSketchImageView extends ImageView {

    /**
     * Mutable options; the setter returns the same object so calls can be chained.
     */
    public static class DisplayOptions {
        public boolean decodeGif;

        public DisplayOptions setDecodeGif(boolean decodeGif) {
            this.decodeGif = decodeGif;
            return this;
        }
    }

    private final DisplayOptions options = new DisplayOptions();
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private ImageDisplayListener displayListener;
    /**
     * Zero, the default, turns clipping off.
     */
    private float radius;

    public RoundSketchImageView(Context context) {
        super(context);
    }

    public RoundSketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Redraws so the new corners show at once.
        invalidate();
    }

    public void setDisplayListener(ImageDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public DisplayOptions getOptions() {
        return options;
    }

    /**
     * Shows the resource: a GIF plays when the options allow it, anything else shows as its
     * drawable (a GIF then shows its first frame).
     */
    public void displayResource(int resId) {
        if (displayListener != null) {
            displayListener.onDisplayStarted();
        }
        Drawable drawable;
        String mimeType;
        try {
            // The whole resource is read into memory on the calling thread, so the cost grows with
            // the file size.
            byte[] data = readResource(getResources(), resId);
            boolean gif = data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
            mimeType = gif ? "image/gif" : "image/*";
            // Without decodeGif, a GIF still goes through getDrawable and shows as a still image.
            drawable = gif && options.decodeGif ? new AnimatedGifDrawable(data) : getResources().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            if (displayListener != null) {
                displayListener.onDisplayFailed(ErrorCause.URI_INVALID);
            }
            return;
        } catch (IOException e) {
            if (displayListener != null) {
                displayListener.onDisplayFailed(ErrorCause.DECODE_UNKNOWN_EXCEPTION);
            }
            return;
        }
        setImageDrawable(drawable);
        // Any animatable drawable, such as the animated GIF, starts playing as soon as it is set.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        if (displayListener != null) {
            displayListener.onDisplayCompleted(drawable, ImageFrom.LOCAL,
                    new DisplayedImageAttrs(mimeType, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        }
    }

    private static byte[] readResource(Resources resources, int resId) throws IOException {
        InputStream in = resources.openRawResource(resId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB steps until read returns 0, or -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closed in finally so that a read error does not leave the stream open.
            in.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            // The bounds are rebuilt on every draw, so a size change needs no extra handling.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            // Clipping before super.onDraw limits the image to the rounded shape, but the
            // background is drawn outside onDraw and stays square.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
