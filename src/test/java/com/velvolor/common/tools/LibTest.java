/*
 * Robolectric tests for library-level helpers: animation JSON parsed into keyframes and
 * interpolated by progress, a template stop directive's text form and its failure, the GIF
 * drawable factory with and without its library, and the GIF texture view's surface listener. Each
 * test builds its subject directly, with json turning a string into a JsonReader.
 */
package com.velvolor.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Canvas;
import android.util.JsonReader;
import freemarker.core.Environment;
import freemarker.template.TemplateException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import me.panpf.sketch.decode.NotFoundGifLibraryException;
import me.panpf.sketch.request.ImageFrom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibTest {
    private static JsonReader json(String s) {
        return new JsonReader(new StringReader(s));
    }

    @Test
    public void animatedPropertyParsesIntoKeyframesThatAnimate() throws Exception {
        // A composition spanning frames 0 to 60, so frame 30 is progress 0.5.
        Composition composition = new Composition(0, 60);
        // Keyframes at frames 0, 30 and 60. The first has no "e", so its end value is the next
        // start, 20, and it ends at 30/60 = 0.5.
        AnimatableScalarValue value = JsonParsers.parseScalarAnimation(
                json("{\"a\":1,\"k\":[{\"t\":0,\"s\":[10]},{\"t\":30,\"s\":[20],\"e\":[40]},{\"t\":60,\"s\":[40]}]}"), composition, false);
        List<AnimationKeyframe<Float>> keyframes = value.keyframes;
        assertEquals(3, keyframes.size());
        assertEquals(20f, keyframes.get(0).endValue, 0f);
        assertEquals(0.5f, keyframes.get(0).getEndProgress(), 1e-6f);
        // Linear interpolation between each keyframe's start and end.
        BaseKeyframeAnimation<Float, Float> animation = new BaseKeyframeAnimation<Float, Float>(keyframes) {
            @Override
            public Float getValue(AnimationKeyframe<Float> keyframe, float p) {
                return keyframe.startValue + (keyframe.endValue - keyframe.startValue) * p;
            }
        };
        // 0.25 is halfway through the first keyframe (0 to 0.5): 10 + (20 - 10) * 0.5 = 15.
        animation.setProgress(0.25f);
        assertEquals(15f, animation.getValue(), 1e-4f);
        // 0.75 is halfway through the second keyframe: 20 + (40 - 20) * 0.5 = 30.
        animation.setProgress(0.75f);
        assertEquals(30f, animation.getValue(), 1e-4f);

        // A static value given as a bare array is one keyframe over the whole animation.
        AnimationKeyframe<android.graphics.PointF> point = JsonParsers.parsePointAnimation(json("{\"k\":[3,4,0]}"), composition).keyframes.get(0);
        // The bare array gives start point (3,4) and no end value.
        assertTrue(point.isStatic());
        assertEquals(4f, point.startValue.y, 0f);
        assertNull(point.endValue);
    }

    @Test
    public void stopDirectiveStopsWithItsMessage() throws Exception {
        // A message expression that always evaluates to "bye", whatever the environment.
        Scope message = new Scope() {
            @Override
            public String evaluateToString(Environment env) {
                return "bye";
            }

            @Override
            public String getCanonicalForm() {
                return "\"bye\"";
            }
        };
        StopDirective stop = new StopDirective(message);
        assertEquals("<#stop \"bye\"/>", stop.getCanonicalForm());
        try {
            // Processing always throws, and the message carries the evaluated text.
            stop.process(null);
            fail();
        } catch (TemplateException e) {
            assertTrue(e.getMessage().contains("bye"));
        }
    }

    @Test
    public void gifFactoryMakesGifDrawablesOnlyWhenTheGifLibraryIsThere() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Decoded from a drawable resource whose intrinsic height is 24.
        android.graphics.drawable.Drawable gif = (android.graphics.drawable.Drawable) GifDrawableFactory.createGifDrawable("k", "res://gif", null,
                ImageFrom.LOCAL, null, context.getResources(), com.normelor.loveprint.R.drawable.home_guide_fun2);
        assertEquals(24, gif.getIntrinsicHeight());
        // A successful creation leaves the library status at 1.
        assertEquals(1, GifDrawableFactory.gifLibraryStatus);
        try {
            // A missing file fails with IOException.
            GifDrawableFactory.createGifDrawable("k", "file://none", null, ImageFrom.LOCAL, null, new java.io.File("/none.gif"));
            fail();
        } catch (java.io.IOException expected) {
        }

        GifDrawableFactory.gifLibraryStatus = -1; // the probe found a GIF class missing
        try {
            GifDrawableFactory.createGifDrawable("k", "file://none", null, ImageFrom.LOCAL, null, new java.io.File("/none.gif"));
            fail();
        } catch (NotFoundGifLibraryException expected) {
        } finally {
            // Restored whatever the outcome, so the forced -1 does not leak into other tests.
            GifDrawableFactory.gifLibraryStatus = 0;
        }
    }

    @Test
    public void gifSurfaceListenerDrawsThePlaceholderOnceWhenTheSurfaceComes() {
        final List<Canvas> drawn = new ArrayList<>();
        GifSurfaceListener listener = new GifSurfaceListener(new pl.droidsonroids.gif.GifTextureView.PlaceholderDrawListener() {
            @Override
            public void onDrawPlaceholder(Canvas canvas) {
                drawn.add(canvas);
            }
        });
        android.graphics.SurfaceTexture texture = new android.graphics.SurfaceTexture(0);
        // The placeholder is drawn once when the surface arrives; an update does not draw it
        // again.
        listener.onSurfaceTextureAvailable(texture, 10, 10);
        listener.onSurfaceTextureUpdated(texture);
        assertEquals(1, drawn.size());
        assertFalse(listener.onSurfaceTextureDestroyed(texture)); // the texture is released by its owner
    }
}
