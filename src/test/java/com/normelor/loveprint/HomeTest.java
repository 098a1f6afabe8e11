/*
 * Drives the home screen, its first-start guides, the rating popup and the settings page under
 * Robolectric, checking views, started intents, stored preferences and bus events. Most tests
 * start MainActivity through startHome, which lays it out and drains the main looper for 400 ms,
 * then reach the home tab through homeOf. Tests that listen for events register a Heard on the
 * default EventBus and unregister it in a finally block. KvStore, RemoteConfigManager and
 * RateGuideView.instance are static state, so several tests rely on values they write themselves,
 * and one waits out a background start left by an earlier test.
 */
package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.components.MainActivity;
import com.components.RateGuideView;
import com.components.TakePhotoActivity;
import com.normelor.loveprint.mvp.view.adapter.EmoticonTabAdapter;
import com.normelor.loveprint.mvp.view.fragment.CacheDialogFragment;
import com.normelor.loveprint.mvp.view.fragment.FontSizeFragment;
import com.normelor.loveprint.mvp.view.fragment.MainFragment;
import com.normelor.loveprint.mvp.view.fragment.MainPageGuideFragment;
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
import com.velvolor.common.tools.ExposureHelper;
import com.velvolor.common.tools.IntHolder;
import com.velvolor.common.tools.KvStore;
import com.velvolor.common.tools.PopupClickEvent;
import com.velvolor.common.tools.RemoteConfig;
import com.velvolor.common.tools.RemoteConfigManager;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Collects the events of the home flows that the bus delivers. */
    public static class Heard {
        public final List<Object> events = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCleared(ClearCacheEvent event) {
            events.add(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFontSize(IntHolder event) {
            events.add(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPopup(PopupClickEvent event) {
            events.add(event);
        }

    }

    @Before
    public void appContext() {
        // Runs before every test, so the context holder and MMKV are ready before any activity or
        // KvStore call in the test body.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper without moving its clock, so
        // delayed tasks still wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startHome() {
        // setup drives create, start, resume and the first visible pass. visible attaches the
        // window, so the card lists lay out and getChildAt returns real rows. The 400 ms advance
        // then lets delayed posts run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    private static MainFragment homeOf(MainActivity activity) {
        // The home tab is the first entry of the activity's fragments list, and the cast fails if
        // another page comes first.
        return (MainFragment) activity.fragments.get(0);
    }

    @Test
    public void homeTabShowsTheFeatureCardsAndTheMaterials() {
        MainFragment home = homeOf(startHome());
        RecyclerView cards = home.mRecyclerView;
        // Five feature cards, with the first two titles checked by text, and five items in the
        // material row.
        assertEquals(5, cards.getAdapter().getItemCount());
        assertEquals("返老还童", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("表情包", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals(5, home.materialRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.setting_tip_view).getVisibility());
    }

    @Test
    public void aNewVersionShowsTheNewFunctionDotsOnceTheBackgroundStartHasRun() throws Exception {
        // A background start left by an earlier test (same process, 1.5 s delay) runs before this
        // app starts, and the version it records is cleared, as on a fresh install.
        Thread.sleep(2000);
        KvStore.getInstance().put("new_fun_seen_version", 0);
        MainFragment home = homeOf(startHome());
        View navTip = home.getView().findViewById(R.id.nav_tip_view);
        // This start's NewFunHelper posts NewFunEvent from its own thread; the dots follow it.
        for (int i = 0; i < 200 && navTip.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.VISIBLE, navTip.getVisibility());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.secondary_tip_view).getVisibility());
    }

    @Test
    public void wideCardsAndTheMaterialsFooterSpanTheWholeRow() {
        MainFragment home = homeOf(startHome());
        GridLayoutManager grid = (GridLayoutManager) home.mRecyclerView.getLayoutManager();
        // Span sizes are read straight from the lookup. Position 0 and the footer at position 4
        // take 3 spans, the whole row, while position 1 takes a single span.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(4));
    }

    @Test
    public void fastScrollReportsEachRowShownOnceWhenTheListStops() {
        RecyclerView cards = homeOf(startHome()).mRecyclerView;
        // Clears earlier log lines so that exposures counts only this test's reports.
        ShadowLog.clear();
        // A stop with no start before it reports nothing.
        ExposureHelper.with(cards).onScrollStopped();
        assertEquals(0, exposures());
        ExposureHelper.with(cards).onScrollStarted();
        // After a start, the stop logs one ListExposure line per row on screen.
        ExposureHelper.with(cards).onScrollStopped();
        assertTrue(cards.getChildCount() > 0);
        assertEquals(cards.getChildCount(), exposures());
        // A second start and stop over the same rows adds no line, so the total stays equal to the
        // child count.
        ExposureHelper.with(cards).onScrollStarted();
        ExposureHelper.with(cards).onScrollStopped();
        assertEquals(cards.getChildCount(), exposures());
    }

    private static int exposures() {
        // Counts the log lines tagged Stat whose message begins with ListExposure.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) {
            n += item.msg.startsWith("ListExposure") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theCardsAreShownAgainWhenTheHomeViewIsRebuilt() {
        MainActivity activity = startHome();
        MainFragment home = homeOf(activity);
        // Detach destroys the fragment's view and attach rebuilds it on the same instance, so the
        // adapter checked below belongs to the rebuilt view.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNotNull(home.mRecyclerView.getAdapter());
        assertEquals(5, home.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theCardsAreNotRebuiltOnResumeWhileAnotherTabShows() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        idle();
        MainActivity activity = controller.get();
        // Switches to the news tab by its index in tabNames, without smooth scrolling, so the home
        // tab is not showing during pause and resume.
        activity.pager.setCurrentItem(activity.tabNames.indexOf("NewsTab"), false);
        idle();
        int[] rebinds = {0};
        // Counts only full data-set changes. The test expects none after pause and resume while
        // another tab shows.
        homeOf(activity).faceScanAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebinds[0]++;
            }
        });
        controller.pause().resume();
        idle();
        assertEquals(0, rebinds[0]);
    }

    @Test
    public void aCardOpensItsFaceFeature() {
        MainActivity activity = startHome();
        // Clicking the third card starts TakePhotoActivity directly. The started intent is read
        // back from the shadow activity's queue of started intents.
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
        // Child 1 opens the emotion action with index 1.
        materials.getChildAt(1).performClick();
        Intent emotion = shadowOf(activity).getNextStartedActivity();
        assertEquals("ACTION_EMOTION", emotion.getStringExtra("EXTRA_ACTION"));
        assertEquals(1, emotion.getIntExtra("EXTRA_INDEX", -1));
        assertEquals("HomeTab", emotion.getStringExtra("EXTRA_FROM"));
        // Child 4 opens the face-photo action, also with index 1, so the index sent is not the row
        // position.
        materials.getChildAt(4).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals("ACTION_FACE_PHOTO", photo.getStringExtra("EXTRA_ACTION"));
        assertEquals(1, photo.getIntExtra("EXTRA_INDEX", -1));
    }

    @Test
    public void settingsEntryOpensTheSettingsPage() {
        MainActivity activity = startHome();
        // The settings entry is the same tip view that the first test checks is visible. The page
        // is found by its tag after idling.
        homeOf(activity).getView().findViewById(R.id.setting_tip_view).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SettingsFragment") instanceof SettingsFragment);
    }

    @Test
    public void firstStartForAKnownFeatureShowsItsGuideThenTheYoungerSelfGuideOnce() {
        // Stores item 3 as the feature the first start should guide. The hint text and the started
        // intent below belong to it.
        KvStore.getInstance().put("SpFirstShowGuideItemId", 3);
        // The cross-fade repeats for ever and each frame would move the clock on: frames only run as time is advanced.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = startHome();
        MainPageGuideFragment guide = (MainPageGuideFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MainPageGuideFragment");
        assertEquals("测测你像哪种动物", guide.tvHint.getText().toString());
        // The rating line is checked by pattern, so any percentage from 90 to 99 passes.
        assertTrue(guide.tvGuideDes.getText().toString().matches("9\\d%的用户都说好玩"));
        assertTrue(guide.animatorSet.isStarted());

        // Opening the feature records the guide sex, dismisses the guide, stops its animator set,
        // and starts TakePhotoActivity with HomepageRecPopup as the source.
        guide.tvOpen.performClick();
        idle();
        // the dismissal runs after the next frame: the cross-fade stops with the guide's view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(guide.animatorSet.isStarted());
        assertEquals("woman", AppPrefs.getGuideSex());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("HomepageRecPopup", started.getStringExtra("EXTRA_FROM"));

        // A second start shows the next guide with a different hint, and a third start shows none,
        // so each guide appears once.
        MainPageGuideFragment again = (MainPageGuideFragment) startHome().getSupportFragmentManager()
                .findFragmentByTag("MainPageGuideFragment");
        assertEquals("看看你小时候的样子", again.tvHint.getText().toString());
        assertNull(startHome().getSupportFragmentManager().findFragmentByTag("MainPageGuideFragment"));
    }

    @Test
    public void emojiGuidePlaysItsGifAndClosingPostsTheAnswer() {
        // A plain FragmentActivity hosts the guide by itself, without the home screen's own
        // start-up guides.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            // Shows the guide directly. The 2 passed here comes back as funId in the posted
            // answer.
            MainPageGuideFragment.showGuide(activity.getSupportFragmentManager(), 3, 2);
            idle();
            MainPageGuideFragment guide = (MainPageGuideFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("MainPageGuideFragment");
            // The mask drawable is unwrapped before the type check. Both the gif and the
            // background frame animation must be running.
            Drawable mask = DrawableUtils.unwrap(guide.ivMaskOff.getDrawable());
            assertTrue(mask instanceof AnimatedGifDrawable);
            assertTrue(((Animatable) mask).isRunning());
            assertTrue(((AnimationDrawable) guide.mGuideView.getBackground()).isRunning());

            guide.getView().findViewById(R.id.iv_close).performClick();
            idle();
            PopupClickEvent answer = (PopupClickEvent) heard.events.get(0);
            assertEquals(2, answer.funId);
            assertTrue(answer.closed);
            // With a default of true, this passes only if closing wrote false.
            assertFalse(KvStore.getInstance().getBoolean("SHOW_CALLSHOW_GUIDE", true));
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("MainPageGuideFragment"));
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    private static void rateAfterTwo() throws Exception {
        RemoteConfig config = new RemoteConfig();
        // Remote settings that turn the rating guide on with a threshold of two distinct
        // functions. The parsed config is stored straight into the manager's cached soft
        // reference.
        config.parse(new JSONObject("{\"configs\":{\"142\":{\"rateguide_on\":1,\"rate_after_count\":2}}}"));
        RemoteConfigManager.getInstance().cachedConfig = new SoftReference<>(config);
    }

    @Test
    public void usingTwoDifferentHotFunctionsFromHomeAsksForARating() throws Exception {
        rateAfterTwo();
        MainActivity activity = startHome();
        RecyclerView cards = homeOf(activity).mRecyclerView;
        // Two clicks on the same card count as one function, so no popup yet. A different card
        // makes two, and the popup is added to the activity's content view.
        cards.getChildAt(2).performClick();
        cards.getChildAt(2).performClick();
        assertNull(RateGuideView.instance);
        cards.getChildAt(0).performClick();
        assertTrue(RateGuideView.instance.getParent() == activity.findViewById(android.R.id.content));
        // Clicking the popup itself removes it and clears the static instance.
        RateGuideView.instance.performClick();
        assertNull(RateGuideView.instance);
    }

    private static RateGuideView rateAfterTwoFeatures(Activity activity, FrameLayout container) throws Exception {
        rateAfterTwo();
        // Repeating one feature never triggers the popup and adds nothing to the container. The
        // second distinct feature returns true and adds the popup. A later call, here with emoji,
        // returns false.
        assertFalse(RateGuideView.showRateGuide(activity, container, "ACTION_ANIMAL_PREDICT"));
        assertFalse(RateGuideView.showRateGuide(activity, container, "ACTION_ANIMAL_PREDICT"));
        assertEquals(0, container.getChildCount());
        assertTrue(RateGuideView.showRateGuide(activity, container, "ACTION_REJUVENATION_SHUTTER"));
        assertFalse(RateGuideView.showRateGuide(activity, container, "emoji"));
        return (RateGuideView) container.getChildAt(0);
    }

    @Test
    public void satisfiedUsersAreAskedToPraiseInTheMarket() throws Exception {
        // The container is never attached to the activity, so the popup is checked only as its
        // child.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        RateGuideView rate = rateAfterTwoFeatures(activity, container);
        rate.findViewById(R.id.tv_satisfied).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.layout_preference_pannel).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.layout_default_pannel).getVisibility());

        // Praise starts a market intent limited to one store package and removes the popup from
        // the container.
        rate.findViewById(R.id.tv_praise).performClick();
        // The intent is read from the application's shadow, because the praise click starts it
        // there, not on the activity.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.face.camera", market.getDataString());
        assertEquals("com.huawei.appmarket", market.getPackage());
        assertEquals(0, container.getChildCount());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void unsatisfiedUsersGetTheFeedbackChecklist() throws Exception {
        // The fixed 360×640 dp screen at xhdpi and the container set as content view give the
        // popup laid-out pixel sizes for the bounds check below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        RateGuideView rate = rateAfterTwoFeatures(activity, container);
        rate.findViewById(R.id.tv_unsatisfied).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.layout_feedback_pannel).getVisibility());
        rate.findViewById(R.id.tv_goto_feedback).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.layout_market_guide_pannel).getVisibility());
        RecyclerView reasons = rate.findViewById(R.id.rv_feedback_list);
        assertEquals(5, reasons.getAdapter().getItemCount());
        // the checklist and its submit button lie inside the popup
        shadowOf(Looper.getMainLooper()).idle();
        View submit = rate.findViewById(R.id.tv_goto_market);
        // Window coordinates: the button's bottom edge, its top plus its height, must not pass the
        // popup's bottom edge.
        int[] button = new int[2], popup = new int[2];
        submit.getLocationInWindow(button);
        rate.getLocationInWindow(popup);
        assertTrue(button[1] + submit.getHeight() <= popup[1] + rate.getHeight());

        // Submitting shows a thank-you toast and removes the popup.
        rate.findViewById(R.id.tv_goto_market).performClick();
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        assertEquals(0, container.getChildCount());
    }

    private static SettingsFragment openSettings(FragmentActivity activity) {
        // Adds the settings page to the activity content and commits at once, so its view exists
        // when the method returns.
        SettingsFragment settings = SettingsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        return settings;
    }

    @Test
    public void settingsClearTheCacheAfterConfirming() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File cached = new File(activity.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        // 3000 bytes in the cache folder shows as 3.00 kB, so sizes are divided by 1000; dividing
        // by 1024 would give 2.93.
        new FileOutputStream(cached).write(new byte[3000]);
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            SettingsFragment settings = openSettings(activity);
            TextView size = settings.getView().findViewById(R.id.tv_cache_size);
            assertEquals("3.00 kB", size.getText().toString());

            settings.getView().findViewById(R.id.ll_clear_cache).performClick();
            idle();
            CacheDialogFragment dialog = (CacheDialogFragment) settings.getChildFragmentManager().findFragmentByTag("CacheDialogFragment");
            // Cancel closes the dialog and leaves the file in place.
            dialog.tvCancel.performClick();
            idle();
            assertTrue(cached.exists());
            assertNull(settings.getChildFragmentManager().findFragmentByTag("CacheDialogFragment"));

            settings.getView().findViewById(R.id.ll_clear_cache).performClick();
            idle();
            dialog = (CacheDialogFragment) settings.getChildFragmentManager().findFragmentByTag("CacheDialogFragment");
            // Confirm deletes the file, posts exactly one event, and resets the shown size to 0 B.
            dialog.tvPositive.performClick();
            idle();
            assertFalse(cached.exists());
            assertEquals(1, heard.events.size());
            assertEquals("0 B", size.getText().toString());
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void settingsFontSizeIsStoredAndPostedToThePages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            SettingsFragment settings = openSettings(activity);
            settings.getView().findViewById(R.id.tv_settings_font_size).performClick();
            idle();
            FontSizeFragment picker = (FontSizeFragment) settings.getChildFragmentManager().findFragmentByTag("FontSizeFragment");
            // Standard is preselected before any choice. Picking large stores 2, posts it as an
            // IntHolder, and dismisses the picker.
            assertTrue(picker.getView().findViewById(R.id.tv_font_standard).isSelected());
            assertFalse(picker.getView().findViewById(R.id.tv_font_large).isSelected());

            picker.getView().findViewById(R.id.tv_font_large).performClick();
            idle();
            assertEquals(2, AppPrefs.getFontSize());
            assertEquals(2, ((IntHolder) heard.events.get(0)).value);
            assertNull(settings.getChildFragmentManager().findFragmentByTag("FontSizeFragment"));
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void firstStartWithNoKnownFeatureOffersTheTwoFeatureGuide() {
        // With no known feature stored, the first start shows the two-feature guide and writes
        // false for SHOW_AGE_GUIDE; the default of true proves the write.
        MainActivity activity = startHome();
        MainPageUnknownGuideFragment guide = (MainPageUnknownGuideFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MainPageUnknownGuideFragment");
        assertTrue(((AnimationDrawable) guide.mGuideView.getBackground()).isRunning());
        assertFalse(KvStore.getInstance().getBoolean("SHOW_AGE_GUIDE", true));

        // Choosing one feature dismisses the guide and starts TakePhotoActivity. A fresh start
        // afterwards no longer shows this guide.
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
        // The page is selected before measure and layout, so the selected state is applied when
        // the rows bind.
        adapter.onPageSelected(1);
        // Raw ints carry no MeasureSpec mode bits, so both sizes are passed as UNSPECIFIED.
        strip.measure(1080, 200);
        strip.layout(0, 0, 1080, 200);

        TextView second = strip.getChildAt(1).findViewById(R.id.name);
        assertEquals("fun", second.getText().toString());
        assertTrue(strip.getChildAt(1).isSelected());
        // Only row 1 is selected and takes the selected text color. Row 0 stays unselected with
        // the other color.
        assertEquals(0xFFFF932D, second.getCurrentTextColor());
        assertEquals(false, strip.getChildAt(0).isSelected());
        assertEquals(0xFF666666, ((TextView) strip.getChildAt(0).findViewById(R.id.name)).getCurrentTextColor());
    }

}
