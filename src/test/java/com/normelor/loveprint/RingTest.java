/*
 * Robolectric tests that drive the main activity through the ring tab, its player page, search,
 * the liked and recent lists and the weather broadcast, and that also call the playlist player
 * directly. setUp runs before every test in a fixed order: it fixes every media file's duration,
 * starts the ring server, gives the player singletons a fresh database and only then builds the
 * activity. Server answers arrive off the main thread, so tests poll with await, which idles the
 * main looper between checks. List rows are only found after laidOut forces a layout.
 * playFirstHotRing is the shared path into the player page that several tests start from.
 */
package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.components.MainActivity;
import com.normelor.loveprint.mvp.view.fragment.ListenFragment;
import com.normelor.loveprint.mvp.view.fragment.NewsDetailFragment;
import com.normelor.loveprint.mvp.view.fragment.NewsMainFragment;
import com.normelor.loveprint.mvp.view.fragment.PlayDetailFragment;
import com.normelor.loveprint.mvp.view.fragment.PlayFragment;
import com.normelor.loveprint.mvp.view.fragment.RingFragment;
import com.normelor.loveprint.mvp.view.fragment.RingSearchFragment;
import com.normelor.loveprint.player.Music;
import com.normelor.loveprint.player.enums.PlayModeEnum;
import com.normelor.stubserver.RingServer;
import com.normelor.stubserver.WeatherServer;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.LocalEngine;
import com.velvolor.common.tools.MusicPlayer;
import com.velvolor.common.tools.PlaylistPlayer;
import com.velvolor.common.tools.PlaybackCallback;
import com.velvolor.common.tools.PlayerListener;
import com.velvolor.common.tools.RingFavoriteManager;
import com.velvolor.common.tools.SpeechManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RingTest {
    /**
     * Built fresh by setUp for each test; every fragment lookup goes through its support fragment
     * manager.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every data source reports a duration of 3,600,000 ms with a 10 ms preparation delay, so
        // a ring never finishes within the tests' idles, and a seek to 1500 ms lands inside it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 10));
        // Started before the activity is built, so the list requests made while the pages are
        // created have a server to answer them.
        RingServer.start(RuntimeEnvironment.getApplication());
        // the player singletons outlive a test; each test gets them afresh on its own database,
        // before the tabs register with them
        ((MyApplication) RuntimeEnvironment.getApplication()).initDatabase();
        PlaylistPlayer.SingletonHolder.instance = new PlaylistPlayer();
        SpeechManager.InstanceHolder.INSTANCE = new SpeechManager();
        // Cleared so that the music player's init is not skipped as already done; tests that call
        // init themselves rely on this.
        MusicPlayer.getInstance().initialized = false;
        // setup() takes the activity through create, start and resume, so its tabs exist when each
        // test body begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs only the tasks already due on the paused main looper without moving its clock; delayed
     * work such as progress ticks needs idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers of the ring server come from a thread). */
    private static void await(BooleanSupplier condition) {
        // At most 250 rounds of a 20 ms sleep, about five seconds in all, after which the final
        // assertion fails with the condition still false.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                // The real sleep gives the server thread time to answer; idling the looper alone
                // never moves that other thread forward.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown as an AssertionError because await declares no checked exceptions; the
                // test fails instead of going on without having waited.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A RecyclerView that was never laid out has no view holders, so it is measured and laid out
     * at exactly 480 by 2000 px; the tests read holders down to position 6 at this height.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    /**
     * Lays the list out first and then reads the row's ring title; if the row has no bound holder,
     * this throws a NullPointerException instead of returning a value.
     */
    private static String title(RecyclerView rv, int position) {
        return ((TextView) laidOut(rv).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_ring_title)).getText().toString();
    }

    /**
     * Relies on fragments being tagged with their simple class name; when none is found, casting
     * null returns null, and the caller fails only on first use.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** Opens the recommend page of the ring tab and plays its first ring; the player page opens. */
    private PlayDetailFragment playFirstHotRing() {
        activity.addFragment(RingFragment.newInstance("hot", "推荐", false), true);
        idle();
        RecyclerView rv = shown(RingFragment.class).getView().findViewById(R.id.rv_ring);
        await(() -> rv.getAdapter().getItemCount() == 7);
        laidOut(rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The extra 20 ms of looper time passes the 10 ms preparation delay set in setUp, so the
        // ring is already playing when the page is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return shown(PlayDetailFragment.class);
    }

    @Test
    public void ringTabShowsTheServersColumnsAndTheirRings() {
        activity.addFragment(PlayFragment.newInstance("test"), true);
        idle();
        PlayFragment tab = shown(PlayFragment.class);
        // The column pages appear only after the server's answer, so the test waits for all four
        // before it reads the third and fourth menu labels.
        await(() -> tab.fragments.size() == 4);
        assertEquals("流行", tab.tvMenu3.getText().toString());
        assertEquals("经典", tab.tvMenu4.getText().toString());
        // Page 1 is expected to be selected at first; its list is the one that must show seven
        // rings.
        assertEquals(1, tab.mViewpagerNews.getCurrentItem());
        RecyclerView hot = tab.fragments.get(1).getView().findViewById(R.id.rv_ring);
        await(() -> hot.getAdapter().getItemCount() == 7);
        assertEquals("大笑一声", title(hot, 0));

        // The shown column's id is expected in the ring album preference once its list has loaded.
        assertEquals("hot", AppPrefs.getRingAlbum());
    }

    @Test
    public void sharingFromThePlayerShowsTheAlbumsPageOnTheRingTab() {
        // Goes through the activity's own pager, so the ring tab is the instance held in the
        // activity's fragment list, not one added on top.
        int ring = activity.tabNames.indexOf("RingTab");
        activity.pager.setCurrentItem(ring, false);
        idle();
        PlayFragment tab = (PlayFragment) activity.fragments.get(ring);
        await(() -> tab.fragments.size() == 4);
        // Plays the first ring of column page 2 and then returns to page 1 before sharing, so the
        // final assertion proves that sharing moves the pager to the ring's own column rather than
        // leaving it where it was.
        tab.selectTab(2, false);
        idle();
        RecyclerView column = tab.fragments.get(2).getView().findViewById(R.id.rv_ring);
        await(() -> column.getAdapter().getItemCount() > 0);
        laidOut(column).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        tab.selectTab(1, false);
        shown(PlayDetailFragment.class).getView().findViewById(R.id.iv_share).performClick();
        idle();
        assertEquals(2, tab.mViewpagerNews.getCurrentItem());
    }

    @Test
    public void playerPlaysPausesSkipsSwitchesModeAndSeeks() {
        PlayDetailFragment player = playFirstHotRing();
        assertEquals("大笑一声", player.tvTitle.getText().toString());
        assertTrue(MusicPlayer.getInstance().isPlaying());
        // A positive last play time shows that starting playback records when it began.
        assertTrue(AppPrefs.getLastPlayTime() > 0);

        // The news tab's first page must report its voice as playing while a ring plays and no
        // longer after the pause, so both tabs follow the same player state.
        Fragment news = activity.fragments.get(activity.tabNames.indexOf("NewsTab"));
        NewsDetailFragment newsPage = (NewsDetailFragment) news.getChildFragmentManager().getFragments().get(0);
        assertTrue(newsPage.voicePlaying);
        player.ivPlay.performClick();
        idle();
        assertFalse(MusicPlayer.getInstance().isPlaying());
        assertTrue(MusicPlayer.getInstance().isPaused());
        // getCreatedFromResId tells which drawable the icon was built from: the play icon while
        // paused, the pause icon while playing.
        assertEquals(R.drawable.player_ic_play, shadowOf(player.ivPlay.getDrawable()).getCreatedFromResId());
        assertFalse(newsPage.voicePlaying);
        // Skipping from the paused state still starts the ring after 大笑一声, and the 20 ms idle
        // passes its preparation delay.
        player.getView().findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("春天的早晨", MusicPlayer.getInstance().getCurrentMusic().getTitle());
        assertEquals("春天的早晨", player.tvTitle.getText().toString());
        assertTrue(MusicPlayer.getInstance().isPlaying());
        assertEquals(R.drawable.player_ic_pause, shadowOf(player.ivPlay.getDrawable()).getCreatedFromResId());

        // One click on the mode button must store SINGLE as the play mode.
        player.ivMode.performClick();
        idle();
        assertEquals(PlayModeEnum.SINGLE.value(), AppPrefs.getPlayMode());

        // setProgress from code is not a user drag, so the test calls onStopTrackingTouch itself
        // to trigger the seek; the accepted range of 1500 to 1599 ms leaves room for the position
        // to move on during idle.
        player.seekBar.setProgress(1500);
        player.onStopTrackingTouch(player.seekBar);
        idle();
        int position = PlaylistPlayer.getInstance().getPlayer().getCurrentPosition();
        assertTrue(position >= 1500 && position < 1600);

        // skipped while playing, the new ring's progress still comes once a tick (300 ms)
        player.getView().findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // A one-element array lets the anonymous listener count, since a captured local variable
        // must be effectively final.
        int[] ticks = {0};
        PlaylistPlayer.getInstance().addListener(new PlayerListener() {
            @Override
            public void onBufferingUpdate(int percent) {
            }

            @Override
            public void onProgress(int p) {
                ticks[0]++;
            }

            @Override
            public void onMusicChanged(Music music) {
            }
        });
        // 3000 ms at one tick per 300 ms gives 10 ticks, and 11 allows one more; a second timer
        // left running by the skip would roughly double the count and fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(ticks[0] <= 11);
    }

    @Test
    public void tappingTheItemThatIsPausedOrSpokenAgainContinuesIt() {
        PlayDetailFragment player = playFirstHotRing();
        player.ivPlay.performClick();
        idle();
        // Popping the player page shows the list again; tapping the paused ring must resume the
        // same ring rather than switch to another.
        activity.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView rv = shown(RingFragment.class).getView().findViewById(R.id.rv_ring);
        laidOut(rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("大笑一声", MusicPlayer.getInstance().getCurrentMusic().getTitle());
        assertTrue(MusicPlayer.getInstance().isPlaying());

        activity.getSupportFragmentManager().popBackStackImmediate();
        // Row 6 is tapped twice with the player page closed in between; the second tap must keep
        // the spoken item current and speaking rather than stop it.
        laidOut(rv).findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        activity.getSupportFragmentManager().popBackStackImmediate();
        laidOut(rv).findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        assertEquals("天气语音播报", MusicPlayer.getInstance().getCurrentMusic().getTitle());
        assertTrue(LocalEngine.getInstance().hasPlayingTrack());
    }

    @Test
    public void likedAndRecentRingsAreListedAndDownloadedRingBecomesThePhoneRingtone() {
        // Granted first, so the ring download can be written to external storage.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayDetailFragment player = playFirstHotRing();
        player.ivLike.performClick();
        idle();
        // A new RingFavoriteManager must find the like, so the like is stored and not only shown
        // on the page.
        assertNotNull(new RingFavoriteManager(activity).getFavorite("1004"));

        player.getView().findViewById(R.id.iv_ring_green).performClick();
        // The file is named from the ring's title and artist under the external storage directory;
        // await lets the download finish, and more than 8000 bytes shows that content arrived
        // rather than an empty file.
        File file = new File(Environment.getExternalStorageDirectory(), "KanKan/Bells/大笑一声-开心果.aac");
        await(file::isFile);
        assertTrue(file.length() > 8000);

        player.getView().findViewById(R.id.iv_ring_red).performClick();
        idle();
        // the ring dialog, not the home guide dialog or any other shown meanwhile
        AlertDialog dialog = null;
        // Keeps the last AlertDialog in the shown list; if none was shown, dialog stays null and
        // clickOnItem fails the test.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof AlertDialog ? (AlertDialog) shown : dialog;
        }
        shadowOf(dialog).clickOnItem(0);
        // Polled rather than asserted at once, because the default ringtone is set only some time
        // after the item click.
        await(() -> RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE) != null);
        assertEquals(file.getPath(), RingtoneManager.getActualDefaultRingtoneUri(activity,
                RingtoneManager.TYPE_RINGTONE).getPath());

        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.addFragment(ListenFragment.newInstance("test"), true);
        idle();
        ListenFragment listen = shown(ListenFragment.class);
        // The liked and the recent pages of the listen screen must each list the ring just played
        // as their first row.
        RecyclerView liked = listen.fragments.get(0).getView().findViewById(R.id.rc_like);
        RecyclerView recent = listen.fragments.get(1).getView().findViewById(R.id.rc_lately);
        assertEquals("大笑一声", title(liked, 0));
        assertEquals("大笑一声", title(recent, 0));

        // back on the page after another page replaced it: its new pager shows the same pages
        activity.switchFragment(new Fragment(), true);
        idle();
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
        // The fragment list is read again after the pop, since the pages are rebuilt with new
        // views.
        assertNotNull(listen.mViewpager.getAdapter());
        assertEquals("大笑一声", title(listen.fragments.get(0).getView().findViewById(R.id.rc_like), 0));
    }

    @Test
    public void searchFindsRingsByTitleOrArtist() {
        activity.addFragment(RingSearchFragment.newInstance(), true);
        idle();
        RingSearchFragment search = shown(RingSearchFragment.class);
        // Three hot words must arrive from the server; clicking the third runs its search, which
        // must give two results with 大笑一声 first.
        await(() -> search.llHotWords.getChildCount() == 3);
        search.llHotWords.getChildAt(2).performClick();
        RecyclerView rv = search.getView().findViewById(R.id.rv_search_result);
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("大笑一声", title(rv, 0));
    }

    @Test
    public void weatherBroadcastIsSpokenFromThePlayerWhenNoRingIsLoaded() {
        // With weather texts stored and no ring loaded, the player page must open showing the
        // weather panel, and play must speak.
        AppPrefs.setLiveTt("北京晴，");
        AppPrefs.setForecastTt("明天多云。");
        activity.addFragment(PlayDetailFragment.newInstance(), true);
        idle();
        PlayDetailFragment player = shown(PlayDetailFragment.class);
        assertEquals(View.VISIBLE, player.clWeather.getVisibility());
        player.ivPlay.performClick();
        idle();
        assertTrue(LocalEngine.getInstance().hasPlayingTrack());
        // Sixty seconds of looper time lets the short broadcast finish, after which no track is
        // playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(LocalEngine.getInstance().hasPlayingTrack());
        // nothing stored yet (no city located): the local voice speaks the sample broadcast
        AppPrefs.setLiveTt("");
        AppPrefs.setForecastTt("");
        player.ivPlay.performClick();
        idle();
        assertTrue(LocalEngine.getInstance().hasPlayingTrack());
    }

    @Test
    public void spokenWeatherItemOfTheRingListIsBroadcastForTheLocatedCityInTheVoiceChosen() {
        // located in Shanghai, the user opens the news tab: it fetches that weather
        MusicPlayer.getInstance().init(activity.getApplication());
        // The device location is set before the news tab opens, so the weather request made on
        // opening uses these coordinates.
        NewsTest.locateAt(31.3, 121.4);
        WeatherServer.start(activity);
        int newsTab = activity.tabNames.indexOf("NewsTab");
        activity.pager.setCurrentItem(newsTab, false);
        // Awaited because the city id is stored only when the weather server's answer arrives.
        await(() -> "上海市".equals(AppPrefs.getCityId()));
        // nothing playing: 语音播报 turns to the ring tab, whose recommend list holds the spoken item
        NewsMainFragment news = (NewsMainFragment) activity.fragments.get(newsTab);
        // instantiateItem returns the news pager's first page; its list is laid out so that the
        // voice broadcast button in its rows can be found.
        View voiceButton = laidOut(((NewsDetailFragment) news.mViewpagerNews.getAdapter()
                .instantiateItem(news.mViewpagerNews, 0)).rvNews).findViewById(R.id.tv_voice_broadcast);
        voiceButton.performClick();
        idle();
        // The click must have moved the pager to the ring tab, so the tab is read from the current
        // item and not from a fixed index.
        PlayFragment ringTab = (PlayFragment) activity.fragments.get(activity.pager.getCurrentItem());
        await(() -> ringTab.fragments.size() == 4);
        RecyclerView hot = ringTab.fragments.get(ringTab.mViewpagerNews.getCurrentItem()).getView().findViewById(R.id.rv_ring);
        await(() -> hot.getAdapter().getItemCount() == 7);
        // The spoken item is the last of the seven rows.
        assertEquals("天气语音播报", title(hot, 6));
        laidOut(hot).findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        PlayDetailFragment player = shown(PlayDetailFragment.class);
        assertEquals("天气语音播报", player.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, player.clWeather.getVisibility());
        assertTrue(LocalEngine.getInstance().hasPlayingTrack());
        // Two seconds of speaking must move the seek bar forward, so spoken progress shows on the
        // player page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.seekBar.getProgress() > 0);
        // 下一首 wraps to the first ring, and 上一首 from it back onto the spoken item
        player.getView().findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("大笑一声", player.tvTitle.getText().toString());
        player.getView().findViewById(R.id.iv_previous).performClick();
        idle();
        assertEquals("天气语音播报", player.tvTitle.getText().toString());
        // The voice assistant entry must be visible while the spoken item is current.
        assertEquals(View.VISIBLE, player.clVoice.getVisibility());

        // 语音助手: the female voice, OK
        player.clVoice.performClick();
        idle();
        // Selects row 1 of the assistant's voice list and confirms with OK, which closes the
        // assistant.
        laidOut(activity.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.layout_content).performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        idle();
        // home again; while the item speaks, 语音播报 opens the player in weather mode
        activity.onBackPressed();
        idle();
        voiceButton.performClick();
        idle();
        PlayDetailFragment again = shown(PlayDetailFragment.class);
        assertEquals(View.VISIBLE, again.clWeather.getVisibility());
        // Awaited because the page fills in the city only after it has read the stored weather.
        await(() -> "上海市".equals(again.tvTodayCity.getText().toString()));

        // the next broadcast: the city's weather in the chosen voice (the stand-in reports each character)
        again.ivPlay.performClick();
        idle();
        int[] spoken = {0};
        MusicPlayer.getInstance().addCallback(new PlaybackCallback() {
            @Override
            public void onPlaybackStarted() {
            }

            @Override
            public void onPlaybackPaused() {
            }

            @Override
            public void onPlaybackProgress(int percent) {
                spoken[0]++;
            }
        });
        again.ivPlay.performClick();
        // voice_name must be the value that picking row 1 gave, so the next broadcast uses the
        // chosen voice.
        assertEquals("1", LocalEngine.getInstance().synthesizer.getParameter("voice_name"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The combined text must begin with the located city's name, so the broadcast speaks that
        // city's weather.
        assertTrue(AppPrefs.getCombinedTt().startsWith("上海市当前天气："));
        assertEquals(AppPrefs.getCombinedTt().length(), spoken[0]);
        // at the end (list loop) nothing plays, and the page shows it
        assertEquals(R.drawable.player_ic_play, shadowOf(again.ivPlay.getDrawable()).getCreatedFromResId());
    }

    /**
     * Builds n rings with ids r0 to r(n-1) and URLs on port 1 of the local host; the shadow media
     * player never connects to them, and the last test registers a failure for r2's URL.
     */
    private static List<Music> rings(int n) {
        List<Music> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new Music(null, 0, "r" + i, "t" + i, "a", "alb", "http://127.0.0.1:1/r" + i, null, "3", null, null));
        }
        return list;
    }

    @Test
    public void playlistWrapsAtBothEndsAndFinishedTracksFollowThePlayMode() {
        MusicPlayer.getInstance().init(activity.getApplication());
        PlaylistPlayer player = PlaylistPlayer.getInstance();
        player.replacePlaylist(rings(3));
        // playAt(-1) wraps to the last track, r2; next from r2 wraps to r0, and previous from r0
        // wraps back to r2.
        player.playAt(-1);
        assertEquals("r2", player.getCurrentMusic().getRingId());
        player.playNext();
        assertEquals("r0", player.getCurrentMusic().getRingId());
        player.playPrevious();
        assertEquals("r2", player.getCurrentMusic().getRingId());

        // SINGLE replays r2 on completion, while LOOP moves on from r2 and wraps to r0.
        AppPrefs.setPlayMode(PlayModeEnum.SINGLE.value());
        player.onTrackCompleted();
        assertEquals("r2", player.getCurrentMusic().getRingId());
        AppPrefs.setPlayMode(PlayModeEnum.LOOP.value());
        player.onTrackCompleted();
        assertEquals("r0", player.getCurrentMusic().getRingId());

        // Deleting index 0 while index 2 plays leaves two tracks and keeps r2 playing, now at
        // index 1.
        player.playAt(2);
        player.delete(0);
        assertEquals(2, MusicPlayer.getInstance().getPlaylist().size());
        assertEquals("r2", player.getCurrentMusic().getRingId());

        // deleting the first track while it plays plays the one that moved into its place
        player.replacePlaylist(rings(3));
        player.playAt(0);
        player.delete(0);
        assertEquals("r1", player.getCurrentMusic().getRingId());

        // a track that cannot be loaded leaves the player stopped, not playing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(player.isPlaying());
        // An IOException registered for r2's data source makes loading it fail; playNext from r1
        // reaches r2 and must leave the player stopped.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1:1/r2"), new IOException("gone"));
        player.playNext();
        assertTrue(player.isStopped());
    }
}
