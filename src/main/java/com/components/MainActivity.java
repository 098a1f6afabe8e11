/*
 * Home screen built on BaseMvpActivity. initViews finishes the application's deferred start if
 * needed, registers on EventBus, and builds the tabs into the parallel fragments and tabNames
 * lists with one label each in tabBar. It wires the pager so each shown tab updates the stored
 * home state and the tab colours. A main-looper idle handler marks the page ready, which gates the
 * tab-switch ad. EventBus events from guides, the news page and the player open a face-scan
 * function or move the ring tab to an album. Back pops pages over the tabs, or else shows the exit
 * dialog.
 */
package com.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.normelor.loveprint.MyApplication;
import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.FaceScanBean;
import com.normelor.loveprint.mvp.view.adapter.HomeFragmentPaperAdapter;
import com.normelor.loveprint.mvp.view.fragment.MainFragment;
import com.normelor.loveprint.mvp.view.fragment.PlayFragment;
import com.normelor.loveprint.mvp.view.fragment.MainPageGuideFragment;
import com.normelor.loveprint.mvp.view.fragment.MainPageRetainFragment;
import com.normelor.loveprint.mvp.view.fragment.MainPageUnknownGuideFragment;
import com.velvolor.common.tools.AlbumEvent;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.EventTracker;
import com.velvolor.common.tools.PageReadyEvent;
import com.velvolor.common.tools.VoiceAlbumEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the home tabs in a pager that only the tab bar turns. The name of the tab shown is
 * stored for AppPrefs.getHomePageState.
 */
public class MainActivity extends BaseMvpActivity {
    /** The least time between two tab-switch ads. */
    public static final long SWITCH_AD_INTERVAL = 60 * 1000L;

    /** True until the main looper first goes idle after the start; then PageReadyEvent is posted. */
    public boolean waitingPageReady = true;
    /**
     * Time in wall-clock milliseconds of the last tab-switch ad; it starts at 0, so the first
     * check after the page is ready passes.
     */
    public long switchAdShowTime;
    public ViewPagerSlideForbid pager;
    public LinearLayout tabBar;
    /**
     * fragments and tabNames share indices: addTab appends to both, and lookups by tab name rely
     * on this.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> tabNames = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing home screen forward and removes the screens
        // above it, instead of starting a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The home tabs, one line each: the name AppPrefs.getHomePageState reads, its label, its page.
     */
    public void addTabs() {
        // The order here is the tab order, and the first tab added is shown first.
        addTab("HomeTab", R.string.main_tab_home, withEntrance(new MainFragment(), "HomeTab"));
        addTab("NewsTab", R.string.main_tab_news, new com.normelor.loveprint.mvp.view.fragment.NewsMainFragment());
        addTab("RingTab", R.string.main_tab_ring, PlayFragment.newInstance("RingTab"));
    }

    /** Gives a home page the entrance argument it reads in onCreate. */
    public static Fragment withEntrance(Fragment fragment, String entrance) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_STATISTIC_ENTRANCE", entrance);
        fragment.setArguments(args);
        return fragment;
    }

    public void addTab(String name, int labelRes, Fragment fragment) {
        // The index is captured before adding, so the click on tab i selects page i; for example,
        // the third call gets 2.
        final int index = fragments.size();
        fragments.add(fragment);
        tabNames.add(name);
        TextView tab = new TextView(this);
        tab.setText(labelRes);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false switches the page without the slide animation.
                pager.setCurrentItem(index, false);
            }
        });
        // Zero width with weight 1 shares the bar equally among the tabs.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void initViews() {
        // On the first run the stored flag is not set yet, so the application left the deferred
        // start to this screen.
        MyApplication app = (MyApplication) getApplication();
        if (!app.isStarted()) {
            app.initDelayed();
        }
        // Unregistered in onDestroy; the subscriber methods below run on the main thread.
        EventBus.getDefault().register(this);
        pager = findViewById(R.id.main_pager);
        tabBar = findViewById(R.id.main_tab_bar);
        addTabs();
        // Keeps every tab page alive rather than only its neighbours, with 1 as the lowest value
        // the pager accepts.
        pager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        pager.setAdapter(new HomeFragmentPaperAdapter(getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabShown(position);
            }
        });
        // onPageSelected does not fire for the initial page, so the first tab's state and colours
        // are set here.
        if (!fragments.isEmpty()) {
            onTabShown(0);
        }
        showGuide();
        // Returning false removes the handler after its first run, so the ready event is posted
        // once per creation.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                waitingPageReady = false;
                EventBus.getDefault().post(new PageReadyEvent());
                return false;
            }
        });
    }

    /**
     * The home guides. The first start shows the guide of the feature the user came for (1-4), or
     * the two-feature guide when that is unknown; the feature guide asks for the younger-self
     * guide, which the next start shows once.
     */
    public void showGuide() {
        // The first-open flag is cleared at once, so the feature guide shows on one start only.
        if (AppPrefs.isMainPageFirstOpen()) {
            AppPrefs.markMainPageOpened();
            int funId = AppPrefs.getFirstShowGuideItemId();
            // Ids 1 to 4 pick that feature's guide; 0, negative values and anything above 4 fall
            // back to the unknown-feature guide.
            if (funId >= 1 && funId <= 4) {
                MainPageGuideFragment.showGuide(getSupportFragmentManager(), 1, funId);
            } else {
                new MainPageUnknownGuideFragment().show(getSupportFragmentManager(), "MainPageUnknownGuideFragment");
            }
        } else if (AppPrefs.shouldShowRejuvenationGuide()) {
            MainPageGuideFragment.showGuide(getSupportFragmentManager(), 2, 1);
        }
    }

    public void onTabShown(int position) {
        // The name is stored rather than the position; for example, position 1 stores "NewsTab".
        AppPrefs.setHomePageState(tabNames.get(position));
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#E8453C") : Color.parseColor("#666666"));
        }
    }

    public boolean canShowSwitchAd() {
        // Both conditions must hold: the page is ready, and a full interval has passed since the
        // last ad; for example, an ad at t ms blocks others until t + 60000.
        return !waitingPageReady && System.currentTimeMillis() - switchAdShowTime >= SWITCH_AD_INTERVAL;
    }

    public void setSwitchAdShowTime(long time) {
        switchAdShowTime = time;
    }

    /**
     * Opens a face-scan function (bean funId 1 rejuvenation, 2 emoji, 3 animal, 4 PS) from the
     * given entrance.
     */
    public void openFaceScan(FaceScanBean bean, String entrance, boolean fromHome) {
        // Tracked before opening, with the function id, the entrance and whether home was the
        // source.
        EventTracker.track("HomePageFunction", "funId", String.valueOf(bean.mItemId), "entrance", entrance,
                "fromHome", String.valueOf(fromHome));
        // The card's feature: 1 younger self, 3 animal predict, any other a plain photo.
        String action = bean.mItemId == 1 ? "ACTION_REJUVENATION_SHUTTER"
                : bean.mItemId == 3 ? "ACTION_ANIMAL_PREDICT" : "ACTION_TAKE_PHOTO";
        TakePhotoActivity.start(this, action, entrance);
        // Each hot function used counts towards the rate guide, shown over home once enough differ.
        RateGuideView.showRateGuide(this, findViewById(android.R.id.content), action);
    }

    /** A guide's "open" button posts the function it offers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceScanEvent(FaceScanBean bean) {
        // Guide popups are recorded with their own entrance and as not coming from home.
        openFaceScan(bean, "HomepageRecPopup", false);
    }

    /** The news page's ringtone button: the ring tab, at the page of the album playing. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceAlbumEvent(VoiceAlbumEvent event) {
        // The ring tab is found by name, so its position in the tab order may change.
        pager.setCurrentItem(tabNames.indexOf("RingTab"), false);
        onAlbumEvent(new AlbumEvent(event.album));
    }

    /** The player's share button and each new track: the ring tab shows the album's page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumEvent(AlbumEvent event) {
        ((PlayFragment) fragments.get(tabNames.indexOf("RingTab"))).selectTabByKey(event.getAlbum());
    }

    /** Back closes a page shown over the tabs; on the tabs it asks first (the exit-retention dialog). */
    @Override
    public void onBackPressed() {
        // Pages added with addToBackStack sit over the tabs, and popping them comes first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            new MainPageRetainFragment().show(getSupportFragmentManager(), "MainPageRetainFragment");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down the presenters and views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
