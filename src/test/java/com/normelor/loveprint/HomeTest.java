package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.components.RoundSketchImageView;
import com.normelor.loveprint.mvp.view.adapter.EmoticonTabAdapter;
import com.normelor.loveprint.bean.FaceScanBean;
import com.normelor.loveprint.mvp.view.fragment.CacheDialogFragment;
import com.normelor.loveprint.mvp.view.fragment.FontSizeFragment;
import com.normelor.loveprint.mvp.view.fragment.MainPageUnknownGuideFragment;
import com.normelor.loveprint.mvp.view.fragment.SettingsFragment;
import com.tencent.mmkv.MMKV;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.AnimatedGifDrawable;
import com.velvolor.common.tools.CacheUtils;
import com.velvolor.common.tools.ClearCacheEvent;
import com.velvolor.common.tools.DrawableUtils;
import com.velvolor.common.tools.EmoticonTab;
import com.velvolor.common.tools.EventHandler;
import com.velvolor.common.tools.EventHub;
import com.velvolor.common.tools.IntHolder;
import com.velvolor.common.tools.KvStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Collects the events of the home flows that the bus delivers. */
    public static class Heard {
        public final List<Object> events = new ArrayList<>();

        @EventHandler(threadMode = ThreadMode.MAIN)
        public void onCleared(ClearCacheEvent event) {
            events.add(event);
        }

        @EventHandler(threadMode = ThreadMode.MAIN)
        public void onFontSize(IntHolder event) {
            events.add(event);
        }

        @EventHandler(threadMode = ThreadMode.MAIN)
        public void onFaceScan(FaceScanBean event) {
            events.add(event);
        }
    }

    @Before
    public void appContext() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingsFragment openSettings(FragmentActivity activity) {
        SettingsFragment settings = SettingsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        return settings;
    }

    @Test
    public void settingsClearTheCacheAfterConfirming() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File cached = new File(activity.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).write(new byte[3000]);
        Heard heard = new Heard();
        EventHub.getDefault().register(heard);
        try {
            SettingsFragment settings = openSettings(activity);
            TextView size = settings.getView().findViewById(R.id.tv_cache_size);
            assertEquals("3.00 kB", size.getText().toString());

            settings.getView().findViewById(R.id.ll_clear_cache).performClick();
            idle();
            CacheDialogFragment dialog = (CacheDialogFragment) settings.getChildFragmentManager().findFragmentByTag("CacheDialogFragment");
            dialog.tvCancel.performClick();
            idle();
            assertTrue(cached.exists());
            assertNull(settings.getChildFragmentManager().findFragmentByTag("CacheDialogFragment"));

            settings.getView().findViewById(R.id.ll_clear_cache).performClick();
            idle();
            dialog = (CacheDialogFragment) settings.getChildFragmentManager().findFragmentByTag("CacheDialogFragment");
            dialog.tvPositive.performClick();
            idle();
            assertFalse(cached.exists());
            assertEquals(1, heard.events.size());
            assertEquals("0 B", size.getText().toString());
        } finally {
            EventHub.getDefault().unregister(heard);
        }
    }

    @Test
    public void settingsFontSizeIsStoredAndPostedToThePages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Heard heard = new Heard();
        EventHub.getDefault().register(heard);
        try {
            SettingsFragment settings = openSettings(activity);
            settings.getView().findViewById(R.id.tv_settings_font_size).performClick();
            idle();
            FontSizeFragment picker = (FontSizeFragment) settings.getChildFragmentManager().findFragmentByTag("FontSizeFragment");
            assertTrue(picker.getView().findViewById(R.id.tv_font_standard).isSelected());
            assertFalse(picker.getView().findViewById(R.id.tv_font_large).isSelected());

            picker.getView().findViewById(R.id.tv_font_large).performClick();
            idle();
            assertEquals(2, AppPrefs.getFontSize());
            assertEquals(2, ((IntHolder) heard.events.get(0)).value);
            assertNull(settings.getChildFragmentManager().findFragmentByTag("FontSizeFragment"));
        } finally {
            EventHub.getDefault().unregister(heard);
        }
    }

    @Test
    public void twoFeatureGuideOpensTheFeatureTapped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Heard heard = new Heard();
        EventHub.getDefault().register(heard);
        try {
            MainPageUnknownGuideFragment guide = new MainPageUnknownGuideFragment();
            guide.show(activity.getSupportFragmentManager(), "guide");
            idle();
            assertTrue(((AnimationDrawable) guide.mGuideView.getBackground()).isRunning());
            assertFalse(KvStore.getInstance().getBoolean("SHOW_AGE_GUIDE", true));

            guide.getView().findViewById(R.id.cl_bg_captain).performClick();
            idle();
            assertEquals(4, ((FaceScanBean) heard.events.get(0)).getItemId());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("guide"));
        } finally {
            EventHub.getDefault().unregister(heard);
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
