/*
 * Robolectric tests that drive the main activity's news tab, the weather presenter and the screens
 * reached from the tab, against the WeatherServer started before each test. Most tests go through
 * openNewsTab, which builds and shows MainActivity, switches its pager to the news page, drains
 * the main looper and forces a full layout so list rows exist before views are looked up by id.
 * The helper idle pumps the main looper once, and waitFor pumps it repeatedly with sleeps so HTTP
 * work on other threads can post its results. The helper texts gathers every TextView's text under
 * a view for content checks. locateAt fakes location by granting permissions and seeding a GPS
 * fix, and tearDown clears any RxJava scheduler hooks a test installed.
 */
package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.components.BrowserActivity;
import com.components.MainActivity;
import com.normelor.loveprint.mvp.view.dialog.PermissionDescFragment;
import com.normelor.loveprint.mvp.view.fragment.NewsDetailFragment;
import com.normelor.loveprint.mvp.view.fragment.NewsMainFragment;
import com.velvolor.common.tools.PermissionHelper;
import com.components.ChannelSortActivity;
import com.components.HotListActivity;
import com.components.WeatherMainActivity;
import com.normelor.stubserver.WeatherServer;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.WeatherClient;
import com.velvolor.common.tools.WeatherPresenter;
import com.velvolor.common.tools.AppContextHolder;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The news tab and weather.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsTest {
    /**
     * Robolectric's application for the current test, set in setUp and used to read started
     * activities, strings and granted permissions.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Hands the test application to AppContextHolder before any code under test runs, then
        // starts the weather server for this test.
        AppContextHolder.init(app);
        WeatherServer.start(app);
    }

    @After
    public void tearDown() {
        // Removes the scheduler handlers that hotWordsRotateEveryThreeSeconds installs, so later
        // tests get the normal RxJava schedulers again.
        RxJavaPlugins.reset();
    }

    /**
     * Set by openNewsTab. clickThroughAds and the tests read its fragment manager and pager, so
     * openNewsTab must run before them.
     */
    private MainActivity home;

    /** Starts the app and turns to the news tab. */
    private NewsMainFragment openNewsTab() {
        // setup() runs create, start and resume, and visible() attaches the window so its views
        // can be measured and clicked.
        home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The tab is looked up by name, and the same index then selects both the pager page and
        // the entry in the fragments list.
        int tab = home.tabNames.indexOf("NewsTab");
        // Passing false skips the scroll animation, so the page is selected at once.
        home.pager.setCurrentItem(tab, false);
        idle();
        // The window is laid out after the tab switch so the news fragment's views get sizes and
        // its RecyclerView binds rows.
        layout(home.getWindow().getDecorView());
        return (NewsMainFragment) home.fragments.get(tab);
    }

    /**
     * Forces an exact 720x1280 px layout. At xhdpi, 1 dp is 2 px, so this matches the
     * w360dp-h640dp qualifier (360 × 2 = 720). It then drains the looper so work posted during
     * layout runs.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        idle();
    }

    private static NewsDetailFragment page(NewsMainFragment news, int index) {
        // Gets the channel page through the same adapter call the pager uses to obtain its pages.
        // The cast assumes every page is a NewsDetailFragment.
        return (NewsDetailFragment) news.mViewpagerNews.getAdapter().instantiateItem(news.mViewpagerNews, index);
    }

    /** Clicks a menu of the news tab, lets its ads run and closes the ad page after them. */
    private void clickThroughAds(View menu) {
        // A menu click may first show an ad page. When it does, that page's hide button is clicked
        // so the menu's own action goes on.
        menu.performClick();
        idle();
        android.support.v4.app.Fragment adPage = home.getSupportFragmentManager().findFragmentByTag("AdResultFragment");
        // A null lookup means no ad page was shown, and the click has already done its work.
        if (adPage != null) {
            adPage.getView().findViewById(R.id.tv_hide).performClick();
            idle();
        }
    }

    @Test
    public void newsTabShowsTheChannelPagesWithItemsAndTheMenusSwitchThem() {
        NewsMainFragment news = openNewsTab();
        List<String> titles = new ArrayList<>();
        // Collects each page title so the channel order is compared as one string.
        for (int i = 0; i < news.mViewpagerNews.getAdapter().getCount(); i++) titles.add(news.mViewpagerNews.getAdapter().getPageTitle(i).toString());
        assertEquals("[推荐, 老歌, 养生, 本地]", titles.toString());
        assertTrue(texts(page(news, 0).rvNews, new ArrayList<>()).contains("社区开设老年智能手机课堂"));

        // The first menu image should move the pager to the second channel, whose list must hold
        // the expected song item.
        clickThroughAds(news.imageView);
        assertEquals(1, news.mViewpagerNews.getCurrentItem());
        assertTrue(texts(page(news, 1).rvNews, new ArrayList<>()).contains("经典老歌《茉莉花》的故事"));
        // a swipe leaves the page the menu chose
        long t = android.os.SystemClock.uptimeMillis();
        // Each step is {action, x}: 0 is ACTION_DOWN, 2 ACTION_MOVE and 1 ACTION_UP. The y
        // coordinate is fixed at 300 while x moves from 600 to 20, a 580 px leftward drag, and
        // each event is stamped 20 ms after the previous one.
        for (int[] step : new int[][]{{0, 600}, {2, 400}, {2, 200}, {2, 20}, {1, 20}}) { // down, moves, up
            news.mViewpagerNews.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 20, step[0], step[1], 300, 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, news.mViewpagerNews.getCurrentItem());

        // The channel-sort menu also passes through ads, then starts ChannelSortActivity and
        // leaves the pager on the page chosen before.
        clickThroughAds(home.findViewById(R.id.imageView5));
        assertEquals(ChannelSortActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, news.mViewpagerNews.getCurrentItem());
    }

    @Test
    public void searchOpensTheHotList() {
        openNewsTab();
        // The more menu starts the hot list once any ad page has been closed.
        clickThroughAds(home.findViewById(R.id.iv_menu_more));
        assertEquals(HotListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotWordsRotateEveryThreeSeconds() {
        // Computation work, such as the rotation timer, runs on a TestScheduler that only moves
        // when the test advances it. IO work runs at once on the calling thread through the
        // trampoline.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        NewsMainFragment news = openNewsTab();
        // Runs main-looper tasks due within 2.5 s. The test scheduler has not moved yet, so the
        // first hint text must still be shown.
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        assertTrue(texts(news.tsHotWords, new ArrayList<>()).contains("每日新闻，点击搜索"));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each 3 s step should fire one rotation. Five steps over four words wrap around, so
            // the fifth word shown equals the first.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            idle();
            // The switcher's two views take turns; the word just set is the one not empty.
            for (String t : texts(news.tsHotWords, new ArrayList<>())) if (!t.isEmpty()) shown.add(t);
        }
        assertEquals("[今日天气, 养老金调整, 广场舞教学, 降血压食谱, 今日天气]", shown.toString());
    }

    @Test
    public void weatherPanelShowsTheLocatedCityAndItsTabOpensTheWeatherPage() throws Exception {
        // Grants location and sets a GPS fix that the test expects to come back named as the
        // asserted city.
        locateAt(31.3, 121.4);
        NewsMainFragment news = openNewsTab();
        NewsDetailFragment first = page(news, 0);
        // weather is filled in after an HTTP call, so the test polls instead of idling once.
        waitFor(() -> first.weather != null);
        // Lays out again so the weather row is bound with the new data before its views are looked
        // up.
        layout(home.getWindow().getDecorView());
        TextView city = first.rvNews.findViewById(R.id.tv_weather_city);
        assertEquals("上海市", city.getText().toString());

        first.rvNews.findViewById(R.id.ll_weather_panel).performClick();
        assertEquals(WeatherMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingLocationShowsTheExplainerAndOpensNothing() {
        // locateAt is not called here, so location is not granted and the weather panel click
        // shows the explanation dialog instead of opening the weather page.
        NewsMainFragment news = openNewsTab();
        page(news, 0).rvNews.findViewById(R.id.ll_weather_panel).performClick();
        idle();
        PermissionDescFragment explainer = (PermissionDescFragment) home.getSupportFragmentManager().findFragmentByTag("PermissionDescFragment");
        assertEquals(app.getString(R.string.what_are_for_location),
                ((TextView) explainer.getView().findViewById(R.id.tv_permission_desc)).getText().toString());

        // Confirming the explainer adds the PermissionHelper fragment. The test then delivers the
        // result to it directly, passing request code 42 with both location permissions denied.
        explainer.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        PermissionHelper.RequestFragment request = (PermissionHelper.RequestFragment) home.getSupportFragmentManager().findFragmentByTag("PermissionHelper");
        request.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        // Drains every started intent. Only system permission requests are allowed, so a denial
        // must not start the weather page.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("PermissionDescFragment"));
    }

    @Test
    public void ringtoneButtonTurnsToTheRingTab() {
        NewsMainFragment news = openNewsTab();
        // The ringtone button on the first page switches the home pager to the ring tab and stores
        // that tab as the home page state.
        page(news, 0).rvNews.findViewById(R.id.tv_ringtone).performClick();
        idle();
        assertEquals(home.tabNames.indexOf("RingTab"), home.pager.getCurrentItem());
        assertEquals("RingTab", AppPrefs.getHomePageState());
    }

    @Test
    public void playWaitingForWeatherOpensThePlayerWhenTheWeatherComes() throws Exception {
        locateAt(31.3, 121.4);
        NewsMainFragment news = openNewsTab();
        // A play request that needs weather waits for it. The player fragment appears once the
        // weather arrives, and pendingRefresh must be clear by then.
        news.requestPlay(true);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("PlayDetailFragment") != null);
        assertTrue(!news.pendingRefresh);
    }

    @Test
    public void playAfterTheWeatherTabFetchesTheWeatherOnTheGrantInsteadOfOpeningItsPage() throws Exception {
        locateAt(31.3, 121.4);
        NewsMainFragment news = openNewsTab();
        page(news, 0).rvNews.findViewById(R.id.ll_weather_panel).performClick();
        assertEquals(WeatherMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // After the weather page has been opened once, location is revoked and play is requested.
        // The later grant must fetch weather and open the player, not the weather page again.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        news.requestPlay(true);
        idle();
        ((PermissionDescFragment) home.getSupportFragmentManager().findFragmentByTag("PermissionDescFragment"))
                .getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        // Grants again and reseeds the fix before the result is delivered, as a real grant would
        // leave the permissions held.
        locateAt(31.3, 121.4);
        ((PermissionHelper.RequestFragment) home.getSupportFragmentManager().findFragmentByTag("PermissionHelper")).onRequestPermissionsResult(42,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("PlayDetailFragment") != null);
        // Only permission requests may have been started, so the weather page is not started a
        // second time.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void fontSizeIsAppliedToTheTabsAndTheHotWords() {
        NewsMainFragment news = openNewsTab();
        // Opens the font size dialog from home and chooses the large size.
        home.findViewById(R.id.tv_font_size).performClick();
        idle();
        home.getSupportFragmentManager().findFragmentByTag("FontSizeFragment").getView().findViewById(R.id.tv_font_large).performClick();
        idle();
        // scaledDensity converts sp to px. At xhdpi with the default font scale it is 2, so 22 sp
        // at the 1.3 factor expects about 57.2 px. The hot words expect 23 sp without the factor.
        float sp = app.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(22 * 1.3f * sp, news.tvMenu1.getTextSize(), 0.5f);
        assertEquals(18 * 1.3f * sp, news.tvMenu2.getTextSize(), 0.5f);
        assertEquals(23 * sp, ((TextView) news.tsHotWords.getCurrentView()).getTextSize(), 0.5f);
    }

    @Test
    public void collapsedAppBarTurnsTheStatusBarDark() {
        NewsMainFragment news = openNewsTab();
        View decor = home.getWindow().getDecorView();
        // The light-status-bar flag starts clear while the app bar is expanded.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Collapses without animation, then lays out so the new offset reaches the fragment before
        // the flags are read.
        news.mAppBarLayout.setExpanded(false, false);
        layout(decor);
        assertTrue(news.isDarkStatusBar);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    /** Location allowed and on, the device near (lat, lon). */
    static void locateAt(double lat, double lon) {
        // Static so other test classes can call it. It grants both location permissions, enables
        // the GPS provider and sets a last-known fix at the given place.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        // Stamped with the current time, so the fix is fresh when read.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Runs the main looper until the condition holds (the weather comes over HTTP). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 20 ms sleep, about 10 s, before the final assert
        // fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            // The sleep gives background threads time to post their results to the main looper.
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that appends the text of every TextView under v, v included, in child
     * order. A view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> stats() {
        List<String> out = new ArrayList<>();
        // Messages logged under the tag Stat, in the order Robolectric captured them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) out.add(item.msg);
        return out;
    }

    @Test
    public void channelPageListsItemsAndAnItemOpensInTheBrowser() {
        ChannelSortActivity channels = Robolectric.buildActivity(ChannelSortActivity.class).setup().visible().get();
        ListView list = channels.findViewById(R.id.lv_channels);
        // Clicks the second channel (position 1) and drains the looper so its news list loads.
        shadowOf(list).performItemClick(1);
        idle();
        RecyclerView rv = channels.findViewById(R.id.rv_news);
        // The RecyclerView lays out rows only after it is measured. The expected texts are one
        // row's title followed by its source line.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1000);
        assertEquals("[经典老歌《茉莉花》的故事, 音乐台  2026-12-14 20:00:00]", texts(rv, new ArrayList<>()).toString());

        // The first row starts BrowserActivity. Its intent is used to build that activity, which
        // checks that the title reaches the browser page.
        rv.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, opened).setup().get();
        assertEquals("经典老歌《茉莉花》的故事", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void hotListShowsTheHotWords() {
        HotListActivity hot = Robolectric.buildActivity(HotListActivity.class).setup().visible().get();
        // Four hot words, each shown with its 1-based rank as a prefix.
        assertEquals(4, hot.adapter.getCount());
        assertEquals("1. 今日天气", hot.adapter.getItem(0));
    }

    @Test
    public void weatherPageShowsTheWeatherOfTheLocatedCity() throws Exception {
        locateAt(31.3, 121.4);
        // The activity is not made visible, because only text and child counts are checked.
        WeatherMainActivity page = Robolectric.buildActivity(WeatherMainActivity.class).setup().get();
        TextView city = page.findViewById(R.id.tv_city);
        waitFor(() -> city.getText().toString().equals("上海市"));
        assertTrue(((TextView) page.findViewById(R.id.tv_today_temp)).getText().toString().endsWith("°"));
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.ll_forecast)).getChildCount());
    }

    @Test
    public void weatherKeepsTheCityAndTheBroadcastTexts() throws Exception {
        WeatherPresenter presenter = new WeatherPresenter(app);
        // No location and no city yet: nothing to ask for.
        presenter.requestWeather(true);
        Thread.sleep(200);
        idle();
        assertEquals(null, WeatherClient.getLatest());

        locateAt(39.9, 116.4);
        presenter.requestWeather(true);
        // Polls until the forecast broadcast text is stored, then checks the saved city and the
        // live text.
        waitFor(() -> AppPrefs.getForecastTt().startsWith("明天天气预计"));
        assertEquals("北京市", AppPrefs.getCityId());
        assertTrue(AppPrefs.getLiveTt().startsWith("北京市当前天气："));
        // The combined text is the live text followed directly by the forecast text, with nothing
        // between them.
        assertEquals(AppPrefs.getLiveTt() + AppPrefs.getForecastTt(), AppPrefs.getCombinedTt());
    }

    @Test
    public void widgetRequestIsCountedOtherActionsOnlyLogged() throws Exception {
        // setPackage limits the query to this app's manifest, where exactly one receiver must
        // handle the widget action. It is then created from its class name.
        Intent request = new Intent("com.normelor.loveprint.REQUEST_DIALOG_WEATHER_WIDGET").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(request, 0);
        assertEquals(1, found.size());
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(found.get(0).activityInfo.name).newInstance();

        // The widget action logs exactly one Stat entry.
        receiver.onReceive(app, request);
        assertEquals("[WidgetBtn ifFirst=UnFirstin]", stats().toString());

        // An unrelated action adds no Stat entry, and its action string ends the second message
        // logged under TAGS.
        receiver.onReceive(app, new Intent("other.ACTION"));
        assertEquals(1, stats().size());
        assertTrue(ShadowLog.getLogsForTag("TAGS").get(1).msg.endsWith("other.ACTION"));
    }
}
