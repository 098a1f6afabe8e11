/*
 * Drives the news home screen: a four-page news pager with a bottom menu, a rotating hot-word
 * banner, a weather panel and a voice entry that opens the play page. Search and menu taps go
 * through runAfterAd. It either acts at once, or shows the splash slot and then the news slot, and
 * AdResultTask replays the action when the result page finishes. Voice and weather taps share one
 * location-permission flow, where weatherPageRequested, pendingRefresh and returnedFromSettings
 * decide what a grant does and whether settings reopen. A weather update with pendingRefresh set
 * calls loadRingList, which can queue the cached recommendation list and opens the play page. The
 * font-size level scales the tab labels and rebuilds the hot-word switcher.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.response.RingColResResponse;
import com.normelor.loveprint.mvp.view.dialog.NewsLoadingDialog;
import com.normelor.loveprint.mvp.view.dialog.PermissionDescFragment;
import com.normelor.loveprint.player.Music;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.components.BaseMvpActivity;
import com.components.ChannelSortActivity;
import com.components.HotListActivity;
import com.components.WeatherMainActivity;
import com.velvolor.common.tools.UiSchedulers;
import com.velvolor.common.tools.HotWordPresenter;
import com.velvolor.common.tools.PlayStateEvent;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.ToastUtils;
import com.velvolor.common.tools.WeatherPresenter;
import com.velvolor.common.tools.CountFormatter;
import com.velvolor.common.tools.BackgroundSchedulers;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.WeatherView;
import io.reactivex.disposables.Disposable;
import com.velvolor.common.tools.PriorityTask;
import com.velvolor.common.tools.LocationUtils;
import com.velvolor.common.tools.WeatherUpdateEvent;
import com.velvolor.common.tools.BasePresenter;
import io.reactivex.functions.Consumer;
import com.velvolor.common.tools.JsonParser;
import com.velvolor.common.tools.TimeUtils;
import com.velvolor.common.tools.InsertAdLoader;
import com.velvolor.common.tools.PlayerView;
import com.velvolor.common.tools.MusicPlayer;
import com.velvolor.common.tools.MusicPlayerController;
import io.reactivex.Observable;
import com.velvolor.common.tools.IntHolder;
import com.velvolor.common.tools.EventReporter;
import com.velvolor.common.tools.PermissionHelper;
import com.velvolor.common.tools.VoiceAlbumEvent;
import com.velvolor.common.tools.SecondPageFinishEvent;
import com.velvolor.common.tools.NewsMainView;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as view for the hot-word, weather and player presenters and as home-action listener for
 * every NewsDetailFragment page.
 */
public class NewsMainFragment extends BaseMvpFragment implements

        NewsMainView, PlayerView, NewsDetailFragment.OnHomeActionListener, WeatherView {

    @BindView(R.id.viewpager_news)
    public ViewPager mViewpagerNews;
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.imageView2)
    public ImageView imageView2;
    @BindView(R.id.imageView3)
    public ImageView imageView3;
    @BindView(R.id.imageView4)
    public ImageView imageView4;
    @BindView(R.id.tv_menu_1)
    public TextView tvMenu1;
    @BindView(R.id.tv_menu_2)
    public TextView tvMenu2;
    @BindView(R.id.tv_menu_3)
    public TextView tvMenu3;
    @BindView(R.id.tv_menu_4)
    public TextView tvMenu4;
    @BindView(R.id.tv_menu_5)
    public TextView tvMenu5;
    @BindView(R.id.tsHotWords)
    public TextSwitcher tsHotWords;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;

    /**
     * True once the app bar has scrolled to its collapsed offset; passed to ImmersionBar as the
     * dark-font flag.
     */
    public boolean isDarkStatusBar = false;
    /**
     * Set by requestWeatherForPlay so that the next onWeatherDataChanged opens the play page;
     * consumed there once.
     */
    public boolean pendingRefresh;
    public NewsLoadingDialog loadingDialog;
    /**
     * Pager index of the selected bottom tab, 0 to 3; tapping imageView5 never changes it.
     */
    public int selectBottomTab = 0;

    public HotWordPresenter hotWordPresenter;
    public InsertAdLoader newsAdSlot;
    public InsertAdLoader splashAdSlot;
    /**
     * Last non-empty hot-word list, cycled by hotWordTimer through hotWordIndex.
     */
    public List<IBasicCPUData> hotWords;
    public MusicPlayerController ringtonePlayer;
    public WeatherPresenter weatherPresenter;
    public PermissionHelper permissionChecker;
    /**
     * Next entry of hotWords to show; wrapped to the list size after each tick and reset to 0 when
     * a new list arrives.
     */
    public int hotWordIndex;
    /**
     * Subscription of the three-second rotation; disposed before each restart and in onDestroyView
     * so only one rotation advances hotWordIndex.
     */
    public Disposable hotWordTimer;
    /**
     * Titles of the four pages; applyFontScale also uses it being non-null as the sign that
     * initViews has built the tabs.
     */
    public List<String> tabTitles;
    /**
     * 上次点击的底部菜单 id
     */
    public int pendingMenuId = 0;

    /**
     * Cleared when the weather page is opened after location is granted, and by
     * requestWeatherForPlay, which never sets it.
     */
    public boolean weatherPageRequested;  //标识：点击天气后，定位可用时打开天气页
    /**
     * 标识：从设置页返回，不再执行动作
     */
    public boolean returnedFromSettings = false;

    /**
     * Set to true when the fragment becomes visible while the stored home page state is NewsTab,
     * and nothing here sets it back; every HomePageBtn report checks it.
     */
    public boolean newsTabVisible;

    /**
     * 字号缩放比例
     */
    public float fontScale = 1.0f;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    /**
     * Each presenter is both stored in a field and added to the list passed in; initViews,
     * initListeners and the click handlers read these fields without null checks.
     */
    @Override
    public void initPresenters(List<BasePresenter> presenters) {
        hotWordPresenter = HotWordPresenter.create();
        presenters.add(hotWordPresenter);
        weatherPresenter = new WeatherPresenter(getContext());
        presenters.add(weatherPresenter);
        ringtonePlayer = new MusicPlayerController(getContext());
        presenters.add(ringtonePlayer);
        // Two ad slots with their own numeric keys and tags: newsAdSlot gates the search and menu
        // actions, while splashAdSlot is always shown first on runAfterAd's ready path.
        newsAdSlot = new InsertAdLoader(this, 262144L, "news", null);
        presenters.add(newsAdSlot);
        splashAdSlot = new InsertAdLoader(this, 2097152L, "insResultSplash", null);
        presenters.add(splashAdSlot);
    }

    @Override
    public void initViews(View rootView) {
        // Posted so the toolbar has been laid out and getHeight returns its measured height rather
        // than 0.
        mCollapsingToolbar.post(new Runnable() {
            @Override
            public void run() {
                // The collapsed threshold is the toolbar height minus the status bar height; a 600
                // px toolbar under a 60 px status bar gives 540, so offsets of -540 or lower count
                // as collapsed.
                final int maxScrollerOffset = mCollapsingToolbar.getHeight() - ImmersionBar.getStatusBarHeight(getActivity());
                mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        final boolean isDark = Math.abs(verticalOffset) >= maxScrollerOffset;
                        // Re-applies the status bar only when the collapsed state flips, not on
                        // every scroll offset.
                        if (isDarkStatusBar != isDark) {
                            isDarkStatusBar = isDark;
                            updateStatusBar();
                        }
                    }
                });
            }
        });

        // Page order fixes the indices used by onMenuSelected and updateTabStyles: 0 推荐, 1 老歌, 2
        // 养生, 3 本地.
        List<Fragment> fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        fragments.add(NewsDetailFragment.newInstance(1022, 1, true, false));
        tabTitles.add("推荐");
        fragments.add(NewsDetailFragment.newInstance(2011, 1, true, false));
        tabTitles.add("老歌");
        fragments.add(NewsDetailFragment.newInstance(2015, 1, true, false));
        tabTitles.add("养生");
        fragments.add(NewsDetailFragment.newInstance(1080, 1, true, false));
        tabTitles.add("本地");

        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        };
        mViewpagerNews.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page within range of the current one, so
        // switching tabs never destroys a page.
        mViewpagerNews.setOffscreenPageLimit(3);

        // Applies the saved level once at start. This sets fontScale, styles the tabs, and builds
        // the hot-word switcher with its placeholder text.
        int textSize = AppPrefs.getFontSize();
        onFontSizeChange(new IntHolder(textSize));

        refreshWeatherPanel();

        scheduleHotWordUpdate();
    }

    public final void refreshWeatherPanel() {
        weatherPresenter.refreshWeather();
    }

    public final void scheduleHotWordUpdate() {
        // Loads the hot words 2.5 seconds later on the UI thread; the result comes back through
        // onHotWordsLoaded.
        ThreadPool.runUITask(() -> hotWordPresenter.loadHotWords(), 2500L);
    }

    @Override
    public void initListeners(View rootView) {
        // Registered through a static setter, so every NewsDetailFragment page reports weather,
        // voice and index events to this fragment.
        NewsDetailFragment.setHomeActionListener(this);

        // Paired with detachListeners in onDestroyView.
        ringtonePlayer.attachListeners();
    }

    @Override
    public void updateStatusBar() {
        // Re-applied when isDarkStatusBar flips and whenever the fragment becomes visible with its
        // view created.
        ImmersionBar.with(NewsMainFragment.this)
                .statusBarView(R.id.top_view)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(isDarkStatusBar, 0.2f)
                .init();
    }

    @Override
    public void onVoiceReady() {
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                // The event carries the controller's current track with a playing flag of true;
                // onVoiceStopped posts the same track with false.
                EventBus.getDefault().post(new PlayStateEvent(true, ringtonePlayer.getPlayingMusic()));
            }
        });
    }

    @Override
    public void onVoiceStopped() {
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new PlayStateEvent(false, ringtonePlayer.getPlayingMusic()));
            }
        });
    }

    @Override
    public void onVoiceAlbumClick() {
        if (newsTabVisible) {
            String sourceTag = AppPrefs.consumeClickVoiceFlag() ? "firstin" : "UnFirstin";
            EventReporter.report("HomePageBtn", new String[]{"ifFirst", sourceTag, "TabName", "NewsTab", "HomePageFunction", "Voice"});
        }
        // The album is an empty string when MusicPlayer has no current music.
        EventBus.getDefault().post(new VoiceAlbumEvent(MusicPlayer.getInstance().getCurrentMusic() != null ? MusicPlayer.getInstance().getCurrentMusic().getAlbum() : ""));
    }

    @Override
    public void onVoiceButtonClick() {
        // With no player active, a tap only reports and posts the album event, like
        // onVoiceAlbumClick; with one active, it goes through requestPlay with forceStart set.
        if (!ringtonePlayer.isAnyActive()) {
            if (newsTabVisible) {
                String sourceTag = AppPrefs.consumeClickVoiceFlag() ? "firstin" : "UnFirstin";
                EventReporter.report("HomePageBtn", new String[]{"ifFirst", sourceTag, "TabName", "NewsTab", "HomePageFunction", "Voice"});
            }
            EventBus.getDefault().post(new VoiceAlbumEvent(MusicPlayer.getInstance().getCurrentMusic() != null ? MusicPlayer.getInstance().getCurrentMusic().getAlbum() : ""));
        } else {
            requestPlay(true);
        }
    }

    @Override
    public void requestPlay(boolean forceStart) {
        // Plays directly only when the controller is not preparing, has a current track, and that
        // track is not type 1 or a city id is stored. Otherwise weather is fetched first, and
        // onWeatherDataChanged opens the play page; a type-1 track with no city id takes that
        // path.
        if (!ringtonePlayer.isPreparing() && ringtonePlayer.getPlayingMusic() != null
                && (ringtonePlayer.getPlayingMusic().getType() != 1 || !TextUtils.isEmpty(AppPrefs.getCityId()))) {
            loadRingList(forceStart);
        } else {
            requestWeatherForPlay();
        }
    }

    /**
     * 先获取天气数据，获取到之后再播放
     */
    public final void requestWeatherForPlay() {
        // Set before either branch, so the weather update that follows the permission flow still
        // opens the play page; a grant then fetches the weather rather than opening its page.
        pendingRefresh = true;
        weatherPageRequested = false;
        // With a location permission and location services on, weather is requested at once;
        // otherwise the explanation dialog asks first.
        if (hasLocationPermission() && LocationUtils.isLocationEnabled(getActivity())) {
            ToastUtils.show(R.string.get_weather_msg);
            weatherPresenter.requestWeather(true);
        } else {
            PermissionDescFragment.show(getActivity(), getString(R.string.what_are_for_location)).setOnActionListener(new PermissionDescFragment.OnActionListener() {
                @Override
                public void onConfirm() {
                    // Cleared so that, if location services turn out to be off,
                    // requestLocationPermission opens the settings page instead of stopping.
                    returnedFromSettings = false;
                    requestLocationPermission();
                }

                // Cancelling leaves pendingRefresh set, so the next onWeatherDataChanged call
                // still opens the play page.
                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onWeatherTabClick() {
        // Set before the permission check so that a later grant opens the weather page instead of
        // fetching weather.
        weatherPageRequested = true;
        if (!hasLocationPermission() || !LocationUtils.isLocationEnabled(getActivity())) {
            PermissionDescFragment.show(getActivity(), getString(R.string.what_are_for_location)).setOnActionListener(new PermissionDescFragment.OnActionListener() {
                @Override
                public void onConfirm() {
                    returnedFromSettings = false;
                    requestLocationPermission();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            if (newsTabVisible) {
                String sourceTag = AppPrefs.consumeClickWeatherFlag() ? "firstin" : "UnFirstin";
                EventReporter.report("HomePageBtn", new String[]{"ifFirst", sourceTag, "TabName", "NewsTab", "HomePageFunction", "Weather"});
            }
            WeatherMainActivity.startActivity();
        }
    }

    @Override
    public void onHotWordsLoaded() {
        List<IBasicCPUData> list = hotWordPresenter.getHotWords();
        // An empty result keeps the previous list and its rotation running.
        if (list.isEmpty()) return;
        hotWords = list;
        hotWordIndex = 0;
        // The old timer is disposed first so two subscriptions never advance the same index.
        disposeHotWordTimer();
        startHotWordRotation();
    }

    public final void disposeHotWordTimer() {
        if (hotWordTimer != null) {
            hotWordTimer.dispose();
        }
    }

    public final void startHotWordRotation() {
        // The first tick comes 3 seconds after subscribing, and ticks are observed on the main
        // thread, which is where the TextSwitcher is updated.
        hotWordTimer = Observable.interval(3L, TimeUnit.SECONDS)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Shows the current word, then advances; with three words the index runs
                        // 0, 1, 2, 0.
                        tsHotWords.setText(hotWords.get(hotWordIndex++).getHotWord());
                        hotWordIndex = hotWordIndex % hotWords.size();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @OnClick({R.id.iv_menu_more, R.id.tv_font_size, R.id.imageView, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5})
    public void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu_more:
                //跳转搜索页面
                newsAdSlot.preload(getActivity());
                // Both slots are preloaded on each tap because runAfterAd shows the splash slot
                // before the news slot.
                splashAdSlot.preload(getActivity());
                if (newsTabVisible) {
                    String sourceTag = AppPrefs.consumeClickSearchFlag() ? "firstin" : "UnFirstin";
                    EventReporter.report("HomePageBtn", new String[]{"ifFirst", sourceTag, "TabName", "NewsTab", "HomePageFunction", "Search"});
                }
                // Action 4: the hot list page opens either now or after the ad result page
                // finishes.
                runAfterAd(newsAdSlot, 4, view.getId());
                break;
            case R.id.tv_font_size:
                //调整字号
                if (newsTabVisible) {
                    String sourceTag = AppPrefs.consumeClickPrintSizeFlag() ? "firstin" : "UnFirstin";
                    EventReporter.report("HomePageBtn", new String[]{"ifFirst", sourceTag, "TabName", "NewsTab", "HomePageFunction", "PrintSize"});
                }
                FontSizeFragment.show(getActivity().getSupportFragmentManager());
                break;
            case R.id.imageView:
            case R.id.imageView2:
            case R.id.imageView3:
            case R.id.imageView4:
            case R.id.imageView5:
                // A repeat tap on the stored menu item does nothing. imageView5 is never stored,
                // so it always passes and does not block reselecting. Example: tapping imageView2,
                // then imageView5, then imageView2 again ignores the last tap.
                if (pendingMenuId == 0 || pendingMenuId != view.getId()) {
                    if (view.getId() != R.id.imageView5) {
                        pendingMenuId = view.getId();
                    }
                    newsAdSlot.preload(getActivity());
                    splashAdSlot.preload(getActivity());
                    runAfterAd(newsAdSlot, 5, view.getId());
                }
                break;
        }
    }

    /**
     * 广告可展示时先展示广告，结束后再执行动作：4 打开热榜页，5 切换底部菜单
     */
    public final void runAfterAd(InsertAdLoader adLoader, int action, int viewId) {
        // Readiness is checked on adLoader only. With no ready ad, action 4 opens the hot list, 5
        // selects the menu, and any other value does nothing.
        if (!adLoader.isReady(getActivity())) {
            if (action != 4) {
                if (action == 5) {
                    onMenuSelected(viewId);
                }
            } else {
                HotListActivity.startActivity();
            }
            return;
        }
        // Ready path: a loading dialog opens and the splash slot shows first. Its follow-up task
        // shows adLoader with resultTask, which dismisses the dialog and adds the result page that
        // replays the action.
        AdResultTask resultTask = new AdResultTask(this, 1, action, viewId);
        loadingDialog = NewsLoadingDialog.show(getActivity(), action);
        splashAdSlot.show(getActivity(), new PriorityTask(1) {
            @Override
            public void run() {
                adLoader.show(NewsMainFragment.this.getActivity(), resultTask);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onIndexChanged(int index) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The show event is reported on every visible hint while the stored home page state equals
        // NewsTab, which also requires that state to be non-null.
        if (isVisibleToUser && AppPrefs.getHomePageState().equals("NewsTab")) {
            newsTabVisible = true;
            String sourceTag = AppPrefs.consumeNewsShowFlag() ? "firstin" : "UnFirstin";
            EventReporter.report("HomePageShow", new String[]{"ifFirst", sourceTag, "TabName", "NewsTab"});
        }
        // getView() is null before the view is created, so the status bar and weather refresh wait
        // for it.
        if (isVisibleToUser && getView() != null) {
            updateStatusBar();
            refreshWeatherPanel();
        }

    }

    @Override
    public void onPageIndexChanged(int index) {

    }

    @Override
    public void onPageEmptied() {

    }

    public final void updateTabStyles(int currentIndex) {
        // Example: fontScale 1.3 gives 28.6 sp for the selected label and 23.4 sp for the others.
        float bigFontSize = 22 * fontScale;
        float middleFontSize = 18 * fontScale;

        // 如果选中显示第一个按钮，否则显示第二个按钮
        imageView2.setImageResource(currentIndex == 0 ? R.drawable.push_select : R.drawable.push);
        // 如果选中显示第一个按钮，否则显示第二个按钮
        imageView.setImageResource(currentIndex == 1 ? R.drawable.newcar_select : R.drawable.newcar);
        // 如果选中显示第一个按钮，否则显示第二个按钮
        imageView3.setImageResource(currentIndex == 2 ? R.drawable.local_select : R.drawable.local);
        // 如果选中显示第一个按钮，否则显示第二个按钮
        imageView4.setImageResource(currentIndex == 3 ? R.drawable.mastway_select : R.drawable.mastway);
        // Labels follow index order, tvMenu1 to tvMenu4 for pages 0 to 3, and tvMenu5 always gets
        // the smaller size. Icons map as imageView2 to 0, imageView to 1, imageView3 to 2 and
        // imageView4 to 3, matching onMenuSelected.
        tvMenu1.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentIndex == 0 ? bigFontSize : middleFontSize);
        tvMenu2.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentIndex == 1 ? bigFontSize : middleFontSize);
        tvMenu3.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentIndex == 2 ? bigFontSize : middleFontSize);
        tvMenu4.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentIndex == 3 ? bigFontSize : middleFontSize);
        tvMenu5.setTextSize(TypedValue.COMPLEX_UNIT_SP, middleFontSize);
    }

    /**
     * Either coarse or fine location is enough. This also creates permissionChecker on first use;
     * requestLocationPermission uses it unchecked, and every shown path reaches it after this
     * method.
     */
    public final boolean hasLocationPermission() {
        if (null == permissionChecker) {
            permissionChecker = new PermissionHelper(getActivity());
        }
        return permissionChecker.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                || permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public final void requestLocationPermission() {
        if (newsTabVisible) {
            String sourceTag = AppPrefs.consumeClickPositionFlag() ? "firstin" : "UnFirstin";
            EventReporter.report("HomePageBtn", new String[]{"ifFirst", sourceTag, "TabName", "NewsTab", "HomePageFunction", "Position"});
        }
        // Requests both location permissions and handles the resulting Boolean on the main thread;
        // the error consumer ignores failures.
        permissionChecker.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        ).observeOn(UiSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // On denial nothing happens, and pendingRefresh and weatherPageRequested stay as
                // they were.
                if (granted) {
                    // Granted but services off: the settings page opens on the first attempt.
                    // After returning, onActivityResult sets returnedFromSettings, so a second
                    // failure only shows the toast.
                    if (!LocationUtils.isLocationEnabled(getActivity())) {
                        showToast("请开启定位服务，获取天气信息");
                        if (returnedFromSettings) return;
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQ_LOC_SERVICES);
                        return;
                    }
                    // A weather tab tap opens the weather page. A play request instead fetches
                    // weather, and onWeatherDataChanged then opens the play page.
                    if (weatherPageRequested) {
                        weatherPageRequested = false;
                        WeatherMainActivity.startActivity();
                    } else {
                        ToastUtils.show(R.string.get_weather_msg);
                        weatherPresenter.requestWeather(true);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Request code for the location settings page, matched in onActivityResult.
     */
    private static final int REQ_LOC_SERVICES = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_LOC_SERVICES:
                // Set before re-running the permission check so that, if services are still off,
                // settings are not reopened in a loop.
                returnedFromSettings = true;
                requestLocationPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Refreshes weather on each resume once the view exists.
        if (getView() != null) {
            refreshWeatherPanel();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The rotation and player listeners are released before the base class tears down the
        // views they touch.
        disposeHotWordTimer();
        ringtonePlayer.detachListeners();
        super.onDestroyView();
    }

    @Override
    public void onRingtoneChanged(Music ringtoneChanged) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecondPageFinish(SecondPageFinishEvent secondFinish) {

    }

    /**
     * 天气数据: 获取到之后 播放
     *
     * @param event
     */
    @Override
    public void onWeatherDataChanged(WeatherUpdateEvent event) {
        // Only a play request sets pendingRefresh. Clearing it after loadRingList means later
        // weather updates do not reopen the play page.
        if (pendingRefresh) {
            loadRingList(true);
            pendingRefresh = false;
        }
    }

    /**
     * 加载铃声列表并打开播放页
     *
     * @param forceStart 是否强制打开播放页
     */
    public final void loadRingList(boolean forceStart) {

        //是否可以播放
        boolean canPlay = forceStart;

        // Not preparing: the page opens when forced or when no player is active. Preparing: the
        // cached recommendation list is queued and the page always opens.
        if (!ringtonePlayer.isPreparing()) {
            canPlay = forceStart || !ringtonePlayer.isAnyActive();
        } else {
            List<Music> ringList = new ArrayList<>();

            String json = AppPrefs.getRingRecommendData();
            // An empty string or a null parse result leaves ringList empty, so nothing is queued,
            // though canPlay still becomes true.
            if (!TextUtils.isEmpty(json)) {
                //json转换为实体类
                RingColResResponse ringResponse = JsonParser.fromJson(json, RingColResResponse.class);
                if (ringResponse != null && ringResponse.getRingTones() != null) {
                    //取出来音乐播放列表
                    List<Music> ringTones = ringResponse.getRingTones();

                    for (Music music : ringTones) {
                        music.setAlbum(AppPrefs.getRingAlbum());

                        // The parsed objects are fresh on each call, so these in-place edits do
                        // not pile up across calls.
                        music.setListenCount(CountFormatter.format(music.getListenCount()));

                        // Icon codes "2" and "3" become "hot"; any other value is cleared.
                        if (TextUtils.equals("2", music.getIcon()) || TextUtils.equals("3", music.getIcon())) {
                            music.setIcon("hot");
                        } else {
                            music.setIcon("");
                        }

                    }
                    //播放某个列表
                    ringList.addAll(ringTones);
                }
            }
            if (ringList.size() > 0) {
                // Playback starts from the first track of the list.
                ringtonePlayer.playFromList(ringList, ringList.get(0));
            }
            canPlay = true;
        }
        // Engines reset when no play time is stored or the last one is before today, unless the
        // page is about to open over an active player. Example: a last play yesterday with canPlay
        // false resets.
        if ((AppPrefs.getLastPlayTime() == 0 || TimeUtils.isBeforeToday(AppPrefs.getLastPlayTime())) && !(canPlay && ringtonePlayer.isAnyActive())) {
            MusicPlayer.getInstance().resetEngines();
        }

        if (newsTabVisible) {
            String sourceTag = AppPrefs.consumeClickVoiceFlag() ? "firstin" : "UnFirstin";
            EventReporter.report("HomePageBtn", new String[]{"ifFirst", sourceTag, "TabName", "NewsTab", "HomePageFunction", "Voice"});
        }
        // The play page is added only on a BaseMvpActivity host, even when canPlay is true.
        if (canPlay && getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).addFragment(PlayDetailFragment.newInstance(), true);
        }
    }

    public final void onMenuSelected(int viewId) {
        if (newsTabVisible) {
            String sourceTag = AppPrefs.consumeClickBaiduTabFlag() ? "firstin" : "UnFirstin";
            EventReporter.report("HomePageBtn", new String[]{"ifFirst", sourceTag, "TabName", "NewsTab", "HomePageFunction", "BaiduTab"});
        }
        // imageView5 opens channel sorting and keeps the current tab. Other ids select a page, and
        // unrecognised ids fall to page 3; the jump is not animated. Tab styles are refreshed in
        // both cases.
        if (viewId == R.id.imageView5) {
            startActivity(new Intent(getActivity(), ChannelSortActivity.class));
        } else {
            if (viewId == R.id.imageView) {
                selectBottomTab = 1;
            } else if (viewId == R.id.imageView2) {
                selectBottomTab = 0;
            } else if (viewId == R.id.imageView3) {
                selectBottomTab = 2;
            } else {
                selectBottomTab = 3;
            }
            mViewpagerNews.setCurrentItem(selectBottomTab, false);
        }
        updateTabStyles(selectBottomTab);
    }

    @Override
    public void onFontSizeChange(IntHolder holder) {
        // Levels 0, 1 and 2 give scales 0.8, 1.0 and 1.3. Any other value keeps the previous
        // fontScale, but still rebuilds the switcher with the medium layout.
        switch (holder.value) {

            case 0:
                fontScale = 0.8f;

                applyFontScale(fontScale);
                break;
            case 1:
                fontScale = 1.0f;

                applyFontScale(fontScale);
                break;
            case 2:
                fontScale = 1.3f;

                applyFontScale(fontScale);
                break;
        }

        disposeHotWordTimer();

        // ViewSwitcher holds at most two children and setFactory adds two new ones, so the old
        // views are removed first.
        tsHotWords.removeAllViews();

        tsHotWords.setFactory(new HotWordViewFactory(holder.value));

        // The placeholder stays until the first tick, 3 seconds later.
        tsHotWords.setText(getString(R.string.daily_news));
        startHotWordRotation();
    }

    public final void applyFontScale(float scale) {
        // Skipped until initViews has created the tabs. The field fontScale is read, not the
        // argument.
        if (tabTitles != null) {
            updateTabStyles(selectBottomTab);
        }
    }


    /**
     * Inflates each switcher view from a layout chosen by the font level; any level outside 0 to 2
     * uses the medium layout.
     */
    public static class HotWordViewFactory implements ViewSwitcher.ViewFactory {

        public int fontSize;

        public HotWordViewFactory(int fontSize) {
            this.fontSize = fontSize;
        }

        @Override
        public View makeView() {
            int id = R.layout.item_font_size_1;
            switch (fontSize) {
                case 0: //小
                    id = R.layout.item_font_size_0;
                    break;
                case 1: //中
                    id = R.layout.item_font_size_1;
                    break;
                case 2: //大
                    id = R.layout.item_font_size_2;
                    break;
            }
            // Inflated without a parent from the application context; the TextSwitcher attaches
            // the returned view itself.
            return LayoutInflater.from(AppContextHolder.getContext()).inflate(id, null, false);
        }

    }

}
