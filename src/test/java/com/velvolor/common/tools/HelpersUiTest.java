package com.velvolor.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersUiTest {

    @Test
    public void rippleWidgetsDrawTheirRippleWhileTouched() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttributeSet blue = Robolectric.buildAttributeSet().addAttribute(R.attr.rippleColor, "#ff0000ff")
                .addAttribute(R.attr.rippleRoundRadius, "30px").build();
        View[] views = {new RippleLinearLayout(activity, blue), new RippleRelativeLayout(activity, blue),
                new RippleTextView(activity, Robolectric.buildAttributeSet().build())};
        for (View view : views) {
            FrameLayout root = new FrameLayout(activity);
            root.addView(view, 100, 100);
            activity.setContentView(root);
            view.setClickable(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 100, 100);
            assertEquals(0, Color.alpha(render(view).getPixel(50, 50)));
            touch(view, MotionEvent.ACTION_DOWN);
            Bitmap pressed = render(view);
            assertTrue(view.getClass().getSimpleName(), Color.alpha(pressed.getPixel(50, 50)) > 0);
            if (!(view instanceof RippleTextView)) {
                assertEquals(Color.BLUE, pressed.getPixel(50, 50));
                assertEquals(0, Color.alpha(pressed.getPixel(1, 1))); // outside the rounded corner
            }
            touch(view, MotionEvent.ACTION_UP);
            assertEquals(0, Color.alpha(render(view).getPixel(50, 50)));
        }
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, 50, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void recyclerLoaderRedisplaysOnlyImagesNotRequestedAgain() {
        final List<String> redisplays = new ArrayList<>();
        RecyclerImageLoader loader = new RecyclerImageLoader(listener -> redisplays.add("again"));
        loader.onDisplayRequested(null);
        loader.onAttachedToWindow();
        assertTrue(redisplays.isEmpty());
        loader.onDetachedFromWindow();
        loader.onAttachedToWindow();
        assertEquals(1, redisplays.size());
        Logger.sLoggableMask = 65538;
        loader.callback.onPreRedisplay("k", null); // logs through the Logger
        assertTrue(Logger.isLoggable(2) && !Logger.isLoggable(4));
    }

    @Test
    public void lazyDelegateLoadsOnceWhenFirstVisible() {
        final List<String> calls = new ArrayList<>();
        class Page extends Fragment implements LazyOwner {
            public boolean isLazyLoad() { return false; }
            public void lazyLoad() { calls.add("lazy"); }
            public void initView() { calls.add("init"); }
            public void prepareView() { calls.add("prepare"); }
            public void onVisible() { calls.add("visible"); }
            public void onInvisible() { calls.add("invisible"); }
        }
        Page page = new Page();
        LazyFragmentDelegate delegate = new LazyFragmentDelegate(page);
        page.setUserVisibleHint(false);
        delegate.onCreate(null);
        delegate.onActivityCreated(null);
        assertTrue(calls.isEmpty());
        delegate.onHiddenChanged(false);
        delegate.setUserVisibleHint(true);
        delegate.onHiddenChanged(true);
        delegate.setUserVisibleHint(false);
        delegate.onHiddenChanged(false);
        delegate.setUserVisibleHint(true);
        assertEquals("[prepare, init, visible, invisible, visible]", calls.toString());
        delegate.onDestroy();
        delegate.onResume();
        assertEquals(5, calls.size());
        try {
            new LazyFragmentDelegate(new Fragment());
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void funListScrollsByTheAnimatedDistance() {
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
            animator.setIntValues(value, value);
            animator.setCurrentPlayTime(0);
            listener.onAnimationUpdate(animator);
        }
        assertEquals("[80, 40]", scrolls.toString());
    }
}
