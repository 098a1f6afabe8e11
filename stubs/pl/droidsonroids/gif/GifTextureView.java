/*
 * Stand-in for android-gif-drawable's GifTextureView (pl.droidsonroids.gif; its native decoder does
 * not load here): only its placeholder-drawing callback, which the app's GifSurfaceListener calls.
 */
package pl.droidsonroids.gif;

import android.graphics.Canvas;

public class GifTextureView {
    public interface PlaceholderDrawListener {
        void onDrawPlaceholder(Canvas canvas);
    }
}
