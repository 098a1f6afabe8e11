package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.components.MainActivity;
import com.components.RoundSketchImageView;
import com.components.TakePhotoActivity;
import com.normelor.loveprint.mvp.view.adapter.EmoticonTabAdapter;
import com.normelor.loveprint.mvp.view.fragment.CacheDialogFragment;
import com.normelor.loveprint.mvp.view.fragment.FontSizeFragment;
import com.normelor.loveprint.mvp.view.fragment.MainFragment;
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
import com.velvolor.common.tools.ExposureHelper;
import com.velvolor.common.tools.IntHolder;
import com.velvolor.common.tools.KvStore;

import java.io.File;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowLog;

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

    }

    @Before
    public void appContext() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    private static MainFragment homeOf(MainActivity activity) {
        return (MainFragment) activity.fragments.get(0);
    }

    @Test
    public void homeTabShowsTheFeatureCardsAndTheMaterials() {
        MainFragment home = homeOf(startHome());
        RecyclerView cards = home.mRecyclerView;
        assertEquals(5, cards.getAdapter().getItemCount());
        assertEquals("返老还童", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("表情包", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals(5, home.materialRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.setting_tip_view).getVisibility());
    }

    @Test
    public void wideCardsAndTheMaterialsFooterSpanTheWholeRow() {
        MainFragment home = homeOf(startHome());
        GridLayoutManager grid = (GridLayoutManager) home.mRecyclerView.getLayoutManager();
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(4));
    }

    @Test
    public void fastScrollReportsEachRowShownOnceWhenTheListStops() {
        RecyclerView cards = homeOf(startHome()).mRecyclerView;
        ShadowLog.clear();
        ExposureHelper.with(cards).onScrollStopped();
        assertEquals(0, exposures());
        ExposureHelper.with(cards).onScrollStarted();
        ExposureHelper.with(cards).onScrollStopped();
        assertTrue(cards.getChildCount() > 0);
        assertEquals(cards.getChildCount(), exposures());
        ExposureHelper.with(cards).onScrollStarted();
        ExposureHelper.with(cards).onScrollStopped();
        assertEquals(cards.getChildCount(), exposures());
    }

    private static int exposures() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) {
            n += item.msg.startsWith("ListExposure") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aCardOpensItsFaceFeature() {
        MainActivity activity = startHome();
        homeOf(activity).mRecyclerView.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ACTION_ANIMAL_PREDICT", started.getStringExtra("EXTRA_ACTION"));
        assertEquals("HomepageCard", started.getStringExtra("EXTRA_FROM"));
    }

    @Test
    public void aMaterialOpensTakePhotoWithIt() {
        MainActivity activity = startHome();
        RecyclerView materials = homeOf(activity).materialRecycler;
        materials.getChildAt(1).performClick();
        Intent emotion = shadowOf(activity).getNextStartedActivity();
        assertEquals("ACTION_EMOTION", emotion.getStringExtra("EXTRA_ACTION"));
        assertEquals(1, emotion.getIntExtra("EXTRA_INDEX", -1));
        assertEquals("HomeTab", emotion.getStringExtra("EXTRA_FROM"));
        materials.getChildAt(4).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals("ACTION_FACE_PHOTO", photo.getStringExtra("EXTRA_ACTION"));
        assertEquals(1, photo.getIntExtra("EXTRA_INDEX", -1));
    }

    @Test
    public void settingsEntryOpensTheSettingsPage() {
        MainActivity activity = startHome();
        homeOf(activity).getView().findViewById(R.id.setting_tip_view).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SettingsFragment") instanceof SettingsFragment);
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
    public void firstStartWithNoKnownFeatureOffersTheTwoFeatureGuide() {
        MainActivity activity = startHome();
        MainPageUnknownGuideFragment guide = (MainPageUnknownGuideFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MainPageUnknownGuideFragment");
        assertTrue(((AnimationDrawable) guide.mGuideView.getBackground()).isRunning());
        assertFalse(KvStore.getInstance().getBoolean("SHOW_AGE_GUIDE", true));

        guide.getView().findViewById(R.id.cl_bg_captain).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MainPageUnknownGuideFragment"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("HomepageRecPopup", started.getStringExtra("EXTRA_FROM"));
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager()
                .findFragmentByTag("MainPageUnknownGuideFragment"));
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
