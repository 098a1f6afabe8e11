package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.components.RoundSketchImageView;
import com.normelor.loveprint.mvp.view.adapter.EmoticonTabAdapter;
import com.normelor.loveprint.mvp.view.fragment.CacheDialogFragment;
import com.velvolor.common.tools.AnimatedGifDrawable;
import com.velvolor.common.tools.CacheUtils;
import com.velvolor.common.tools.ClearCacheEvent;
import com.velvolor.common.tools.DrawableUtils;
import com.velvolor.common.tools.EmoticonTab;
import com.velvolor.common.tools.EventHandler;
import com.velvolor.common.tools.EventHub;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Collects the events of the home flows that the bus delivers. */
    public static class Heard {
        public final List<Object> events = new ArrayList<>();

        @EventHandler(threadMode = ThreadMode.MAIN)
        public void onCleared(ClearCacheEvent event) {
            events.add(event);
        }
    }

    @Test
    public void cacheDialogClearsTheCacheAndTellsTheApp() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File cached = new File(activity.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).write(new byte[2048]);
        Heard listener = new Heard();
        EventHub.getDefault().register(listener);
        try {
            CacheDialogFragment dialog = CacheDialogFragment.newInstance();
            dialog.show(activity.getSupportFragmentManager(), "cache");
            shadowOf(Looper.getMainLooper()).idle();
            dialog.tvCancel.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(cached.exists());

            dialog = CacheDialogFragment.newInstance();
            dialog.show(activity.getSupportFragmentManager(), "cache");
            shadowOf(Looper.getMainLooper()).idle();
            dialog.tvPositive.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(cached.exists());
            assertEquals(0, CacheUtils.getCacheSize(activity));
            assertEquals(1, listener.events.size());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("cache"));
        } finally {
            EventHub.getDefault().unregister(listener);
        }
    }

    @Test
    public void emoticonTabStripMarksOnlyThePageSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        EmoticonTabAdapter adapter = new EmoticonTabAdapter();
        adapter.setNewData(Arrays.asList(new EmoticonTab("hot"), new EmoticonTab("fun"), new EmoticonTab("cute")));
        adapter.bindToRecyclerView(strip);
        activity.setContentView(strip);
        adapter.onPageSelected(1);
        strip.measure(1080, 200);
        strip.layout(0, 0, 1080, 200);

        TextView second = strip.getChildAt(1).findViewById(R.id.name);
        assertEquals("fun", second.getText().toString());
        assertTrue(strip.getChildAt(1).isSelected());
        assertEquals(0xFFFF932D, second.getCurrentTextColor());
        assertEquals(false, strip.getChildAt(0).isSelected());
        assertEquals(0xFF666666, ((TextView) strip.getChildAt(0).findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void gifMaskPlaysOnlyWhenGifDecodingIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundSketchImageView view = new RoundSketchImageView(activity);
        view.displayResource(R.drawable.home_guide_fun2);
        assertTrue(!(view.getDrawable() instanceof AnimatedGifDrawable));

        view.getOptions().setDecodeGif(true);
        view.displayResource(R.drawable.home_guide_fun2);
        assertTrue(DrawableUtils.unwrap(view.getDrawable()) instanceof AnimatedGifDrawable);
        assertTrue(((Animatable) view.getDrawable()).isRunning());
    }
}
