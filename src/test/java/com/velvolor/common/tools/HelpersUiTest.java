/*
 * Robolectric UI tests that render real views and drive them with touch events, lifecycle calls
 * and animator updates. Ripple widgets are drawn into bitmaps before, during and after a touch to
 * check where and when the ripple shows. The tests also cover the recycler image loader's
 * redisplay rule, the lazy fragment delegate's call order, a scroll listener driven by an
 * animator, and text sizes at a chosen font scale. Zoom stepping and tap routing, app storage
 * directories, nine-patch decoding from a marked PNG, and GIF loading from layout attributes are
 * covered as well. The helpers touch, render and event build the events and bitmaps the tests
 * share.
 */
package com.velvolor.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.normelor.loveprint.bean.HealthInfoBean;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.components.PhotoAdjustActivity;
import com.zentetec.common.R;
import com.zentetec.common.ui.widget.ripple.RippleLinearLayout;
import com.zentetec.common.ui.widget.ripple.RippleRelativeLayout;
import com.zentetec.common.ui.widget.ripple.RippleTextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which the ripple and nine-patch
 * checks read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersUiTest {

    @Test
    public void rippleWidgetsDrawTheirRippleWhileTouched() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Blue ripple with a 30px corner radius for both layouts; the text view gets empty
        // attributes, so its defaults apply.
        AttributeSet blue = Robolectric.buildAttributeSet().addAttribute(R.attr.rippleColor, "#ff0000ff")
                .addAttribute(R.attr.rippleRoundRadius, "30px").build();
        View[] views = {new RippleLinearLayout(activity, blue), new RippleRelativeLayout(activity, blue),
                new RippleTextView(activity, Robolectric.buildAttributeSet().build())};
        for (View view : views) {
            FrameLayout root = new FrameLayout(activity);
            // 100x100, matching the bitmap that render draws into.
            root.addView(view, 100, 100);
            activity.setContentView(root);
            view.setClickable(true);
            // Measured and laid out by hand so the view has its size before it is drawn.
            view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 100, 100);
            // Untouched, the centre pixel is fully transparent.
            assertEquals(0, Color.alpha(render(view).getPixel(50, 50)));
            touch(view, MotionEvent.ACTION_DOWN);
            Bitmap pressed = render(view);
            assertTrue(view.getClass().getSimpleName(), Color.alpha(pressed.getPixel(50, 50)) > 0);
            if (!(view instanceof RippleTextView)) {
                // For the layouts, the centre is exactly the configured opaque blue.
                assertEquals(Color.BLUE, pressed.getPixel(50, 50));
                // Pixel (1,1) lies outside a 30px rounded corner, so the ripple is clipped there.
                assertEquals(0, Color.alpha(pressed.getPixel(1, 1))); // outside the rounded corner
            }
            touch(view, MotionEvent.ACTION_UP);
            // After release and 500 ms, the ripple is gone again.
            assertEquals(0, Color.alpha(render(view).getPixel(50, 50)));
        }
    }

    /**
     * Sends one touch event at the view's centre (50,50), then runs 500 ms of main-looper time so
     * the ripple animation can advance.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, 50, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Draws the view into a new 100x100 ARGB bitmap so pixels can be checked.
     */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void recyclerLoaderRedisplaysOnlyImagesNotRequestedAgain() {
        final List<String> redisplays = new ArrayList<>();
        RecyclerImageLoader loader = new RecyclerImageLoader(listener -> redisplays.add("again"));
        // The first attach follows a fresh display request, so there is no redisplay.
        loader.onDisplayRequested(null);
        loader.onAttachedToWindow();
        assertTrue(redisplays.isEmpty());
        loader.onDetachedFromWindow();
        // Detaching and attaching again without a new request triggers exactly one redisplay.
        loader.onAttachedToWindow();
        assertEquals(1, redisplays.size());
        // The mask set here must make level 2 loggable and level 4 not, as the last assert checks.
        Logger.sLoggableMask = 65538;
        loader.callback.onPreRedisplay("k", null); // logs through the Logger
        assertTrue(Logger.isLoggable(2) && !Logger.isLoggable(4));
    }

    @Test
    public void lazyDelegateLoadsOnceWhenFirstVisible() {
        final List<String> calls = new ArrayList<>();
        // A fragment that records each LazyOwner callback in call order.
        class Page extends Fragment implements LazyOwner {
            /**
             * With lazy loading off, lazyLoad never shows up in calls.
             */
            public boolean isLazyLoad() { return false; }
            public void lazyLoad() { calls.add("lazy"); }
            public void initView() { calls.add("init"); }
            public void prepareView() { calls.add("prepare"); }
            public void onVisible() { calls.add("visible"); }
            public void onInvisible() { calls.add("invisible"); }
        }
        Page page = new Page();
        LazyFragmentDelegate delegate = new LazyFragmentDelegate(page);
        // The hint is false before creation, so onActivityCreated does not count as becoming
        // visible.
        page.setUserVisibleHint(false);
        delegate.onCreate(null);
        delegate.onActivityCreated(null);
        assertTrue(calls.isEmpty());
        // Shown and hinted visible the first time: prepare, init and visible, with init only once.
        // Hiding gives invisible. Dropping the hint while hidden, then unhiding with the hint
        // still false, gives nothing. Hinting visible again gives visible.
        delegate.onHiddenChanged(false);
        delegate.setUserVisibleHint(true);
        delegate.onHiddenChanged(true);
        delegate.setUserVisibleHint(false);
        delegate.onHiddenChanged(false);
        delegate.setUserVisibleHint(true);
        assertEquals("[prepare, init, visible, invisible, visible]", calls.toString());
        // After onDestroy, onResume adds no calls.
        delegate.onDestroy();
        delegate.onResume();
        assertEquals(5, calls.size());
        try {
            // A plain Fragment does not implement LazyOwner and is rejected.
            new LazyFragmentDelegate(new Fragment());
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void funListScrollsByTheAnimatedDistance() {
        // The activity is constructed but never started; only its mRvFunList field is used.
        PhotoAdjustActivity activity = new PhotoAdjustActivity();
        final List<Integer> scrolls = new ArrayList<>();
        activity.mRvFunList = new RecyclerView(Robolectric.setupActivity(Activity.class)) {
            @Override
            public void scrollBy(int x, int y) {
                scrolls.add(x);
            }
        };
        ValueAnimator animator = ValueAnimator.ofInt(0, 120);
        FunListScrollListener listener = new FunListScrollListener(activity);
        for (int value : new int[]{80, 120}) {
            // Pins the animated value to 80 and then 120; setCurrentPlayTime(0) makes
            // getAnimatedValue return it.
            animator.setIntValues(value, value);
            animator.setCurrentPlayTime(0);
            listener.onAnimationUpdate(animator);
        }
        // The listener scrolls by the change since the last value: 80 - 0 = 80, then 120 - 80 =
        // 40.
        assertEquals("[80, 40]", scrolls.toString());
    }

    @Test
    public void healthAdapterBindsRowsAtTheChosenFontScale() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A global font scale, reset to 1.0 at the end of the test.
        AppPrefs.setFontChangedScale(1.5f);
        HealthInfoBean bean = new HealthInfoBean();
        bean.setTitle("Sleep");
        bean.setContent("Eight hours");
        HealthInfoAdapter adapter = new HealthInfoAdapter();
        adapter.setNewData(Collections.singletonList(bean));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measure and layout make the RecyclerView create and bind its first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        TextView title = list.getChildAt(0).findViewById(com.normelor.loveprint.R.id.tv_health_title);
        TextView content = list.getChildAt(0).findViewById(com.normelor.loveprint.R.id.tv_health_content);
        assertEquals("Sleep Eight hours", title.getText() + " " + content.getText());
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        // 30 and 21 are 20 and 14 times the 1.5 scale, in sp.
        assertEquals(30 * sp, title.getTextSize(), 0.01);
        assertEquals(21 * sp, content.getTextSize(), 0.01);
        AppPrefs.setFontChangedScale(1.0f);
    }

    @Test
    public void doubleTapStepsThroughTheZoomLevelsAndTapsReportWhere() {
        ImageView image = new ImageView(Robolectric.setupActivity(Activity.class));
        // A 100x50 bitmap, so tap coordinates map to fractions of those sizes.
        image.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // Zoom levels 1, 2 and 3, starting at 1.
        ZoomableImageController zoom = new ZoomableImageController(image, 1f, 2f, 3f);
        ImageDoubleTapListener taps = new ImageDoubleTapListener(zoom);
        List<String> seen = new ArrayList<>();
        // Each double tap steps to the next level and wraps from the largest back to the smallest:
        // 2, 3, then 1.
        for (int i = 0; i < 3; i++) {
            taps.onDoubleTap(event(0, 0));
            seen.add(String.valueOf(zoom.getScale()));
        }
        assertEquals("[2.0, 3.0, 1.0]", seen.toString());
        zoom.imageTapListener = (v, x, y) -> seen.add("image " + x + "," + y);
        zoom.viewTapListener = (v, x, y) -> seen.add("view " + x + "," + y);
        // (25,25) lies on the image, and it is reported as fractions 25/100 = 0.25 and 25/50 =
        // 0.5.
        assertTrue(taps.onSingleTapConfirmed(event(25, 25)));
        // y = 80 is below the 50-pixel-high image, so the view listener gets the raw coordinates
        // and the tap is not consumed.
        assertFalse(taps.onSingleTapConfirmed(event(25, 80)));
        // Skips the three zoom levels recorded first.
        assertEquals("[image 0.25,0.5, view 25.0,80.0]", seen.subList(3, 5).toString());
        // With no controller, a double tap is not handled.
        assertFalse(new ImageDoubleTapListener(null).onDoubleTap(event(0, 0)));
    }

    /**
     * An ACTION_UP event at (x, y), which is all these listeners read.
     */
    private static MotionEvent event(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
    }

    @Test
    public void storagePathsMakeTheAppDirs() {
        // Asking for the video directory creates it under the app's external files directory.
        String video = StoragePaths.getVideoDir();
        assertTrue(new File(video).isDirectory());
        assertEquals(new File(AppContextHolder.getContext().getExternalFilesDir(null), "video").getAbsolutePath(), video);
        assertTrue(new File(AppDirs.getDir(AppContextHolder.getContext(), "download", false)).isDirectory());
        assertTrue(StoragePaths.appNamePrefix.endsWith("-"));
        assertTrue(StoragePaths.isExternalStorageUsable());
        // Low storage means under 50 * 1024 * 1024 = 52,428,800 usable bytes.
        assertEquals(Environment.getExternalStorageDirectory().getUsableSpace() < 50L * 1024 * 1024, StoragePaths.isLowStorage());
    }

    @Test
    public void ninePatchIsBuiltFromAPlainPngWithMarkers() throws Exception {
        // A 12x12 image whose outer one-pixel frame holds nine-patch markers, with transparent
        // pixels wherever there is no marker.
        Bitmap src = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.WHITE);
        for (int i = 0; i < 12; i++) {
            src.setPixel(i, 0, 0);
            src.setPixel(0, i, 0);
            src.setPixel(i, 11, 0);
            src.setPixel(11, i, 0);
        }
        // Top and left black runs 4..7 mark the stretch areas.
        for (int i = 4; i < 8; i++) {
            src.setPixel(i, 0, Color.BLACK);
            src.setPixel(0, i, Color.BLACK);
        }
        // Bottom and right black runs 3..8 mark the content padding.
        for (int i = 3; i < 9; i++) {
            src.setPixel(i, 11, Color.BLACK);
            src.setPixel(11, i, Color.BLACK);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap patch = NinePatchUtils.decodeBitmap(new java.io.ByteArrayInputStream(png.toByteArray()));
        // The frame is stripped, so 12 - 2 = 10 pixels remain.
        assertEquals(10, patch.getWidth());
        assertTrue(android.graphics.NinePatch.isNinePatchChunk(patch.getNinePatchChunk()));
        android.graphics.Rect padding = new android.graphics.Rect();
        NinePatchUtils.readPadding(patch.getNinePatchChunk(), padding);
        assertEquals(2, padding.left); // the first black pixel of the bottom row, after the corner
        assertEquals(2, padding.top); // the right column, read after its corner too
        // The bottom run ends at 8, leaving rows 9 and 10 of the 10-pixel content as padding: 2.
        assertEquals(2, padding.bottom);
        try {
            NinePatchUtils.decodeBitmap(new java.io.ByteArrayInputStream("not an image".getBytes()));
            fail();
        } catch (IOException expected) {
            // an undecodable asset is reported, not handed on as null
        }
    }

    @Test
    public void gifHelperLoadsTheGifOfALayoutsSrcAndPlaysItsLoopCount() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageView view = new ImageView(activity);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/home_guide_fun2")
                .addAttribute(R.attr.loopCount, "2").build();
        // The src resource is loaded as a GIF with a loop count of 2.
        GifImageHelper.ResourceAttrs read = GifImageHelper.readGifAttrs(view, attrs, 0, 0);
        assertEquals(0, read.srcResId); // taken as a GIF, not left to the ImageView
        assertEquals(2, read.loopCount);
        assertTrue(view.getDrawable() instanceof pl.droidsonroids.gif.GifDrawable);
        // 24 is the intrinsic width of the home_guide_fun2 resource.
        assertEquals(24, view.getDrawable().getIntrinsicWidth());
        // Attaching to a window starts playback, and 10 seconds of looper time let both loops
        // finish.
        activity.setContentView(view);
        android.graphics.drawable.Animatable gif = (android.graphics.drawable.Animatable) view.getDrawable();
        assertTrue(gif.isRunning());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(gif.isRunning()); // stopped after its two loops

        File notGif = new File(activity.getCacheDir(), "x.gif");
        java.nio.file.Files.write(notGif.toPath(), new byte[] {1, 2, 3});
        // A file that is not a valid GIF and a null uri both return false and leave the current
        // drawable in place.
        assertFalse(GifImageHelper.loadGifUri(view, android.net.Uri.fromFile(notGif)));
        assertFalse(GifImageHelper.loadGifUri(view, null));
        assertTrue(view.getDrawable() == gif);
    }
}
