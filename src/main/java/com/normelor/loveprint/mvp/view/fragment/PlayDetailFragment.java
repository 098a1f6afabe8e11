/*
 * Shows a player page that displays either a music track (items of type 0) or a weather voice
 * broadcast, swapping panels, seek bar scale and time labels through showMusicDetails and
 * playWeatherVoice. initPresenters creates the music controller, favorites manager, weather
 * presenter and native ad manager that initViews and the handlers use, so it has to run before
 * initViews. Player callbacks update the play icon, seek bar and track details, while the end of a
 * seek bar drag goes back to the controller through seekTo. EventBus subscribers refresh the like
 * and play mode icons and attach or detach the player listeners. Ring actions first pass a storage
 * permission check, with the requested action kept in pendingAction and replayed from
 * onRequestPermissionsResult.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.mvp.view.dialog.SetRingDialog;
import com.normelor.loveprint.player.Music;
import com.normelor.loveprint.player.enums.PlayModeEnum;
import com.components.BaseMvpActivity;
import com.components.BrowserActivity;
import com.components.LoadingLayout;
import com.velvolor.common.tools.ImageLoader;
import com.velvolor.common.tools.ToastUtils;
import com.velvolor.common.tools.RingDownloader;
import com.velvolor.common.tools.PermissionUtils;
import com.velvolor.common.tools.RingFavoriteManager;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.PlayerWeatherPresenter;
import com.velvolor.common.tools.PlayModeChangedEvent;
import com.velvolor.common.tools.RefreshEvent;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.WeatherView;
import com.velvolor.common.tools.ScaleHelper;
import com.velvolor.common.tools.PageClosedEvent;
import com.velvolor.common.tools.ForecastItem;
import com.velvolor.common.tools.WeatherInfo;
import com.velvolor.common.tools.TimeUtils;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.WeatherSummary;
import com.velvolor.common.tools.OnPlayerEventListener;
import com.velvolor.common.tools.RingLikeEvent;
import com.velvolor.common.tools.MusicPlayer;
import com.velvolor.common.tools.MusicPlayerController;
import com.velvolor.common.tools.AdController;
import com.velvolor.common.tools.EventTracker;
import com.velvolor.common.tools.NativeAdManager;
import com.velvolor.common.tools.AlbumEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayDetailFragment extends BaseMvpFragment implements WeatherView, SeekBar.OnSeekBarChangeListener, RingDownloader.OnDownloadListener, OnPlayerEventListener, AdController {
    /**
     * Repositions the native ad from the current scale: with a scale of 200 the two values passed
     * are 153 and 59. It does nothing once the manager is null or the fragment has no activity.
     * loadData posts it and onPause removes it.
     */
    public final Runnable positionAdTask = () -> {
        if (this.nativeAdManager != null && getActivity() != null) {
            int i = ScaleHelper.getScale() - 47;
            this.nativeAdManager.updatePosition(getActivity(), i, i - 94);
        }
    };
    /**
     * Progress value, in seek bar units, at which the current-time label was last rewritten;
     * onProgressChanged compares against it, and both display paths reset it to 0 when the shown
     * content changes.
     */
    public int lastProgress;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.seek_bar)
    public SeekBar seekBar;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; updateProgress skips player
     * updates while it is set, so the thumb stays where the user is dragging it.
     */
    public boolean isUserSeeking;
    public RingFavoriteManager ringFavorites;
    public NativeAdManager nativeAdManager;
    @BindView(R.id.iv_ring)
    public ImageView ivRing;
    public RingDownloader ringDownloader;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.cl_voice)
    public ConstraintLayout clVoice;
    @BindView(R.id.fl_load_ad)
    public FrameLayout mAdContainer;
    public PlayerWeatherPresenter playerWeatherPresenter;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.mLoadingLayout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_current_time)
    public TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;
    public MusicPlayerController musicPlayer;
    @BindView(R.id.iv_mode)
    public ImageView ivMode;
    @BindView(R.id.cl_weather)
    public ConstraintLayout clWeather;
    @BindView(R.id.cl_menu)
    public ConstraintLayout clMenu;
    @BindView(R.id.mWeatherView2)
    public View mWeatherView2;
    @BindView(R.id.mWeatherView1)
    public View mWeatherView1;
    public TextView tvTodayWind, tvTodayTemp, tvTodayCity, tvTodayTempRange;
    public TextView tvDay1Date, tvDay1Temp, tvDay1Weather, tvDay1TempRange;
    public TextView tvDay2Date, tvDay2Temp, tvDay2Weather, tvDay2TempRange;
    public TextView tvDay3Date, tvDay3Temp, tvDay3Weather, tvDay3TempRange;
    public String[] storagePermissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Ring action (1 opens the set-ring dialog, 2 downloads) saved by handleRingAction before its
     * permission check, so onRequestPermissionsResult can run the same action again.
     */
    public int pendingAction;
    /**
     * Used only as placeholder high temperatures in initViews, paired by index with placeholderLowTemps as
     * the low ones.
     */
    public String[] placeholderHighTemps = {"22", "25", "27"};
    public String[] placeholderLowTemps = {"15", "13", "11"};

    public static PlayDetailFragment newInstance() {
        PlayDetailFragment fragment = new PlayDetailFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play;
    }

    @Override
    public int[] getAdIds() {
        // Ad layout values for the ad framework: the first entry combines end and bottom gravity,
        // the other four are passed as given.
        return new int[]{Gravity.END | Gravity.BOTTOM, 0, 120, 0, 16};
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarView(R.id.v_fake_status_bar)
                .init();
    }

    @Override
    public void initViews(View view) {
        // The downloader writes into a folder under external storage, which is why ring actions
        // need the storage permissions first.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/KanKan/Bells";
        ringDownloader = new RingDownloader(this, path);
        // A playing item of type 0 shows the track panel; anything else, including no playing item
        // at all, shows the weather voice panel.
        if (musicPlayer.getPlayingMusic() != null && musicPlayer.getPlayingMusic().getType() == 0) {
            showMusicDetails(musicPlayer.getPlayingMusic());
        } else {
            playWeatherVoice();
        }
        // These weather text views must be looked up before the placeholder branch below, because
        // updateWeather writes into them.
        tvTodayWind = mWeatherView1.findViewById(R.id.tv_today_wind);
        tvTodayTemp = mWeatherView1.findViewById(R.id.tv_today_temp);
        tvTodayCity = mWeatherView1.findViewById(R.id.tv_today_city);
        tvTodayTempRange = mWeatherView1.findViewById(R.id.tv_today_temp_range);
        tvDay1Date = mWeatherView2.findViewById(R.id.tv_day1_date);
        tvDay1Temp = mWeatherView2.findViewById(R.id.tv_day1_temp);
        tvDay1Weather = mWeatherView2.findViewById(R.id.tv_day1_weather);
        tvDay1TempRange = mWeatherView2.findViewById(R.id.tv_day1_temp_range);
        tvDay2Date = mWeatherView2.findViewById(R.id.tv_day2_date);
        tvDay2Temp = mWeatherView2.findViewById(R.id.tv_day2_temp);
        tvDay2Weather = mWeatherView2.findViewById(R.id.tv_day2_weather);
        tvDay2TempRange = mWeatherView2.findViewById(R.id.tv_day2_temp_range);
        tvDay3Date = mWeatherView2.findViewById(R.id.tv_day3_date);
        tvDay3Temp = mWeatherView2.findViewById(R.id.tv_day3_temp);
        tvDay3Weather = mWeatherView2.findViewById(R.id.tv_day3_weather);
        tvDay3TempRange = mWeatherView2.findViewById(R.id.tv_day3_temp_range);

        // With no stored combined weather text, the panels are filled with built-in sample data
        // for today and the next two days; otherwise the presenter is switched on instead of
        // drawing placeholders.
        if (TextUtils.isEmpty(AppPrefs.getCombinedTt())) {
            // No stored weather yet: show placeholder data
            WeatherInfo weather = new WeatherInfo();
            weather.setCity("北京市");
            WeatherSummary today = new WeatherSummary();
            today.setWind("33");
            today.setWeather("小雨");
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = sdf.format(date);
            today.setUpdateTime(dateStr);
            weather.setToday(today);
            List<ForecastItem> list = new ArrayList<>();
            // Index i is the day offset, 0 being today, and the temperatures come from the
            // placeholder arrays at the same index: i = 1 gives 25 and 13, shown by updateWeather
            // as "25°/13°".
            for (int i = 0; i < 3; i++) {
                ForecastItem forecast = new ForecastItem();
                forecast.setDate(formatDate(i));
                forecast.setWeekday(getWeekdayName(i));
                forecast.setWeather("小雨");
                forecast.setHighTemp(placeholderHighTemps[i]);
                forecast.setLowTemp(placeholderLowTemps[i]);
                list.add(forecast);
            }
            weather.setForecasts(list);
            updateWeather(weather);
        } else {
            playerWeatherPresenter.setEnabled(true);
        }
        updatePlayModeIcon();
    }

    /**
     * Returns today's date shifted by the given number of days as month-day. Calendar is lenient
     * by default, so a day of year past the last one rolls into the next year: on Dec 31 with days
     * = 1 the result is "01-01".
     */
    public final String formatDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + days);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        return dateFormat.format(date);
    }

    public final String getWeekdayName(int offset) {
        String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index into
        // the array, which starts with Sunday.
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int targetDay = currentDay + offset;
        // Wraps past Saturday: on a Saturday (index 6) offset 2 gives 8, and 8 % 7 = 1, the Monday
        // entry. The modulo covers only non-negative offsets.
        if (targetDay >= weekdayNames.length) {
            targetDay %= weekdayNames.length;
        }
        // Offset 0 always gets the today label rather than a weekday name, even though targetDay
        // was already computed.
        if (offset == 0) {
            return "今天";
        }
        return weekdayNames[targetDay];
    }

    @Override
    public void initPresenters(List<BasePresenter> presenters) {
        // Each presenter is both stored in its field and added to the list the base fragment
        // manages; the rest of the fragment reaches them only through these fields.
        presenters.add(musicPlayer = new MusicPlayerController(getContext()));
        presenters.add(ringFavorites = new RingFavoriteManager(getContext()));
        presenters.add(playerWeatherPresenter = new PlayerWeatherPresenter(getContext()));
        presenters.add(nativeAdManager = new NativeAdManager(getActivity(), 127, 64L, "playNative", null, null));
    }

    @Override
    public void loadData() {
        super.loadData();
        // Removing before posting keeps at most one pending copy of the reposition task when
        // loadData runs again.
        ThreadPool.removeUITaskCallbacks(positionAdTask);
        ThreadPool.runUITask(positionAdTask);
        EventTracker.track("RingPalyContent");
    }

    @Override
    public void loadAd(String position) {
        if (nativeAdManager != null) {
            nativeAdManager.refresh();
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdUpdate(boolean isShow, boolean showClose, String adId) {
        // The loading placeholder is hidden only when an ad is reported shown; a false isShow
        // leaves it as it is.
        if (isShow && mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLoadingLayout, View.GONE);
        }
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void refreshAd() {

    }

    @Override
    public int getAdState() {
        return R.layout.layout_ad_loading;
    }

    @Override
    public ViewGroup getAdContainer(String adId) {
        return mAdContainer;
    }

    @Override
    public void initListeners(View view) {
        seekBar.setOnSeekBarChangeListener(this);
        // Player callbacks reach this fragment after attachListeners; onSpeakEvent and
        // onDestroyView detach them again.
        musicPlayer.attachListeners();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_play, R.id.cl_voice, R.id.cl_play, R.id.iv_previous, R.id.iv_next, R.id.iv_like, R.id.iv_ring_green, R.id.iv_ring_red, R.id.iv_share, R.id.iv_ring, R.id.iv_mode, R.id.iv_cover})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.iv_play) {
            musicPlayer.togglePlayback();
        } else if (id == R.id.cl_voice) {
            if (getActivity() instanceof BaseMvpActivity) {
                ((BaseMvpActivity) getActivity()).switchFragment(SpeechAssistantFragment.newInstance(), true);
            }
        } else if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_previous) {
            musicPlayer.playPrevious();
        } else if (id == R.id.iv_next) {
            musicPlayer.playNext();
        } else if (id == R.id.iv_like) {
            toggleLike();
        } else if (id == R.id.iv_ring_green) {
            handleRingAction(2);
        } else if (id == R.id.iv_ring_red) {
            handleRingAction(1);
        } else if (id == R.id.iv_share) {
            // Posts the current track's album for subscribers and then leaves this page.
            EventBus.getDefault().post(new AlbumEvent(musicPlayer.getPlayingMusic().getAlbum()));
            onBackPressed();
        } else if (id == R.id.iv_ring) {
            openRingFriendPage();
        } else if (id == R.id.iv_mode) {
            switchPlayMode();
        }
    }

    public final void switchPlayMode() {
        // Only the player's mode changes here; the icon is refreshed by onModeEvent when a
        // PlayModeChangedEvent arrives.
        MusicPlayer.getInstance().togglePlayMode();
    }

    public final void openRingFriendPage() {
        // Builds the page address from the current track's ring id and opens it in the in-app
        // browser with an empty title.
        Music music = musicPlayer.getPlayingMusic();
        String url = "https://iring.diyring.cc/friend/YOUR_CHANNEL_ID?wno=" + music.getRingId();
        BrowserActivity.start(getActivity(), "", url);
    }

    public final void updatePlayModeIcon() {
        int playMode = AppPrefs.getPlayMode();
        // SINGLE maps to the single-track icon; every other stored mode shows the cycle icon.
        ivMode.setImageResource(playMode == PlayModeEnum.SINGLE.value() ? R.drawable.player_ic_play_single : R.drawable.player_ic_play_mode_cycle);
    }

    public final void handleRingAction(int type) {
        // Stored even when the permission request below returns early, so the permission result
        // can replay the same type.
        pendingAction = type;
        Music music = musicPlayer.getPlayingMusic();
        boolean hasPermission = PermissionUtils.hasPermissions(getContext());
        if (!hasPermission) {
            PermissionUtils.requestPermissions(this, 4008, storagePermissions);
            return;
        }
        if (music != null) {
            // The file name is title, dash, artist plus an .aac suffix: title "Song" and artist
            // "Band" give "Song-Band.aac". A null playing item, or a type other than 1 or 2, does
            // nothing.
            String name = music.getTitle() + "-" + music.getArtist() + ".aac";
            if (type == 1) {
                SetRingDialog.show(getActivity(), music.getPath(), name);
            } else if (type == 2) {
                ringDownloader.download(music.getPath(), name);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The time label follows the seek bar only while playing, and is rewritten only after
        // progress moves at least 1000 units from the last shown value: from 5000, a value of 5800
        // is skipped and 6000 updates the label and becomes lastProgress.
        if (musicPlayer.isPlaying()) {
            if (Math.abs(progress - lastProgress) < 1000) {
                return;
            }
            tvCurrentTime.setText(formatTime(progress));
            lastProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isUserSeeking = true;
    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        VdsAgent.onStopTrackingTouch(this, seekBar);
        isUserSeeking = false;
        // With no playing item or a non-track item (the weather voice), the drag result is ignored
        // and the bar stays where the user dropped it.
        if (musicPlayer.getPlayingMusic() == null || musicPlayer.getPlayingMusic().getType() != 0) {
            return;
        }
        // Seeks only while a track is loaded; otherwise the thumb snaps back to 0.
        if (musicPlayer.isPlaying()) {
            musicPlayer.seekTo(seekBar.getProgress());
        } else {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onPlayStarted() {
        // Posted through ThreadPool.runUITask so the icon change runs as a UI task whichever
        // thread delivers the callback.
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                ivPlay.setImageResource(R.drawable.player_ic_pause);
            }
        });
    }

    @Override
    public void onPlayPaused() {
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                ivPlay.setImageResource(R.drawable.player_ic_play);
            }
        });
    }

    @Override
    public void onMusicChanged(Music music) {
        // Same rule as initViews: only type 0 items show track details; null or other types switch
        // to the weather voice panel.
        if (music != null && music.getType() == 0) {
            showMusicDetails(music);
        } else {
            playWeatherVoice();
        }
    }

    @Override
    public void updateProgress(int progress) {
        if (!isUserSeeking) {
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void updateBufferProgress(int progress) {
        // Converts a buffered percentage to seek bar units, dividing the max by 100 first: a max
        // of 180000 at 40 percent gives 1800 * 40 = 72000; with the weather max of 100 the
        // percentage is used as is.
        seekBar.setSecondaryProgress(seekBar.getMax() / 100 * progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakEvent(RefreshEvent event) {
        // While speaking is reported, player callbacks are attached; otherwise they are detached
        // and this screen stops reacting to the player.
        if (event.isSpeaking()) {
            musicPlayer.attachListeners();
        } else {
            musicPlayer.detachListeners();
        }
    }

    public final void toggleLike() {
        Music current = musicPlayer.getPlayingMusic();
        // Hands the current item to the favorites manager, then posts RingLikeEvent;
        // onRingLikeEvent handles that event type and redraws the like icon from the favorites
        // lookup.
        ringFavorites.update(current);
        EventBus.getDefault().post(new RingLikeEvent());
    }

    @Override
    public void onDownloadSuccess(String filePath, String originSourcePath) {
        ToastUtils.show("铃声下载成功");
    }

    @Override
    public void onDownloadFailed() {
        ToastUtils.show("铃声下载失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingLikeEvent(RingLikeEvent event) {
        Music music = musicPlayer.getPlayingMusic();
        // No playing item, or no favorite stored under its ring id, shows the unliked icon.
        // showMusicDetails and playWeatherVoice also call this directly to sync the icon when the
        // content changes.
        if (music == null || ringFavorites.getFavorite(music.getRingId()) == null) {
            ivLike.setImageResource(R.drawable.player_ic_unlike);
        } else {
            ivLike.setImageResource(R.drawable.player_ic_liked);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModeEvent(PlayModeChangedEvent event) {
        updatePlayModeIcon();
    }

    public final void showMusicDetails(Music music) {
        if (music == null) {
            return;
        }
        // Runs as a UI task and swaps the layout to the track panel: voice and weather panels
        // hidden, menu and time labels shown.
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                onRingLikeEvent(new RingLikeEvent());
                tvTitle.setText(music.getTitle());
                seekBar.setProgress(musicPlayer.getAudioPosition());
                seekBar.setSecondaryProgress(0);
                // The duration must be a whole number of seconds as text, since Integer.parseInt
                // throws otherwise; it is scaled by 1000, so "180" gives a max of 180000.
                seekBar.setMax(Integer.parseInt(music.getDuration()) * 1000);
                // Reset together with the label to 00:00, so label throttling in onProgressChanged
                // starts again from the start of the new track.
                lastProgress = 0;
                tvCurrentTime.setText("00:00");
                tvTotalTime.setText(formatTime(Long.parseLong(music.getDuration()) * 1000));
                // The cover is loaded only while the player reports playing; otherwise the image
                // already in the view stays.
                if (musicPlayer.isPlaying()) {
                    ImageLoader.with(getContext())
                            .load(music.getCoverPath())
                            .placeholder(R.drawable.ic_placeholder1)
                            .into(ivCover);
                }
                clVoice.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(clVoice, View.GONE);
                clWeather.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(clWeather, View.GONE);
                clMenu.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(clMenu, View.VISIBLE);
                tvCurrentTime.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCurrentTime, View.VISIBLE);
                tvTotalTime.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTotalTime, View.VISIBLE);
                ivPlay.setImageResource(musicPlayer.isPlaying() ? R.drawable.player_ic_pause : R.drawable.player_ic_play);
                // Restarts the ring rotation for each track shown; stopRingAnimation ends it when
                // the view is destroyed.
                rotateView(ivRing);
            }
        });
    }

    public final void playWeatherVoice() {
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                onRingLikeEvent(new RingLikeEvent());
                tvTitle.setText("天气语音播报");
                // The weather broadcast uses a 0 to 100 scale, with its starting progress read
                // from the shared MusicPlayer instance rather than the controller.
                seekBar.setProgress(MusicPlayer.getInstance().getProgress());
                seekBar.setSecondaryProgress(0);
                seekBar.setMax(100);
                clVoice.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(clVoice, View.VISIBLE);
                clWeather.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(clWeather, View.VISIBLE);
                clMenu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(clMenu, View.GONE);
                lastProgress = 0;
                tvCurrentTime.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCurrentTime, View.GONE);
                tvTotalTime.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvTotalTime, View.GONE);
                tvCurrentTime.setText("00:00");
                tvTotalTime.setText("00:00");
                // Both the play icon and the cover follow isAnyActive (music or speech active) here.
                ivPlay.setImageResource(musicPlayer.isAnyActive() ? R.drawable.player_ic_pause : R.drawable.player_ic_play);
                if (musicPlayer.isAnyActive()) {
                    ImageLoader.with(getContext()).load(R.drawable.ic_placeholder).into(ivCover);
                }
            }
        });
    }

    public final String formatTime(long time) {
        return TimeUtils.format("mm:ss", time);
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached and the ring animation stopped before the base class tears the
        // views down; PageClosedEvent tells subscribers this screen is gone.
        musicPlayer.detachListeners();
        EventBus.getDefault().post(new PageClosedEvent());
        stopRingAnimation();
        super.onDestroyView();
    }

    public final void stopRingAnimation() {
        // Cancels the running animation and then clears it from the view, and does nothing when
        // the ring view is null.
        if (ivRing != null) {
            Animation animation = ivRing.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            ivRing.clearAnimation();
        }
    }

    public final void rotateView(View view) {
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                // Clearing first means repeated calls replace the rotation instead of stacking;
                // the animation is loaded from the application context, not from this fragment.
                view.clearAnimation();
                Animation rotate = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.rotate_ccc);
                view.startAnimation(rotate);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending ad reposition while paused; loadData posts it again later.
        ThreadPool.removeUITaskCallbacks(positionAdTask);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grant results are not inspected: if storage permissions are now
        // held, the saved pendingAction runs again; if not, nothing happens.
        if (PermissionUtils.hasPermissions(getContext())) {
            handleRingAction(pendingAction);
        }
    }

    @Override
    public void updateWeather(WeatherInfo itemBean) {
        // Today's fields are written only when the first weather view exists; the city is written
        // even when the today summary is null, the other three only when it is present.
        if (mWeatherView1 != null) {
            tvTodayCity.setText(itemBean.getCity());
            WeatherSummary today = itemBean.today;
            if (today != null) {
                tvTodayTemp.setText(today.getTemp());
                tvTodayTempRange.setText(getString(R.string.weather_temperature, itemBean.today.getTempRange()));
                tvTodayWind.setText(itemBean.today.getWind());
            }
        }
        List<ForecastItem> forecastList = itemBean.getForecasts();
        // The forecast row needs at least three entries; a null or shorter list leaves the
        // previous forecast text unchanged, and entries past the third are ignored.
        if (mWeatherView2 != null && forecastList != null && forecastList.size() >= 3) {
            ForecastItem day1 = forecastList.get(0);
            ForecastItem day2 = forecastList.get(1);
            ForecastItem day3 = forecastList.get(2);
            tvDay1Date.setText(day1.getDate());
            tvDay1Temp.setText(day1.getTemp());
            // A non-empty weather string wins. When it is empty, the day weather is shown once if
            // it equals the night weather, or day and night are joined with a separator character
            // if they differ; equals is called on the day weather, so it must be non-null on this
            // path.
            String weather1 = TextUtils.isEmpty(day1.getWeather()) ?
                    (day1.getDayWeather().equals(day1.getNightWeather()) ?
                            day1.getDayWeather() :
                            day1.getDayWeather() + "转" + day1.getNightWeather()) :
                    day1.getWeather();
            tvDay1Weather.setText(weather1);
            // Shown as high then low, each with a degree sign: 22 and 15 give "22°/15°".
            tvDay1TempRange.setText(day1.getHighTemp() + "°/" + day1.getLowTemp() + "°");
            tvDay2Date.setText(day2.getDate());
            tvDay2Temp.setText(day2.getTemp());
            String weather2 = TextUtils.isEmpty(day2.getWeather()) ?
                    (day2.getDayWeather().equals(day2.getNightWeather()) ?
                            day2.getDayWeather() :
                            day2.getDayWeather() + "转" + day2.getNightWeather()) :
                    day2.getWeather();
            tvDay2Weather.setText(weather2);
            tvDay2TempRange.setText(day2.getHighTemp() + "°/" + day2.getLowTemp() + "°");
            tvDay3Date.setText(day3.getDate());
            tvDay3Temp.setText(day3.getTemp());
            String weather3 = TextUtils.isEmpty(day3.getWeather()) ?
                    (day3.getDayWeather().equals(day3.getNightWeather()) ?
                            day3.getDayWeather() :
                            day3.getDayWeather() + "转" + day3.getNightWeather()) :
                    day3.getWeather();
            tvDay3Weather.setText(weather3);
            tvDay3TempRange.setText(day3.getHighTemp() + "°/" + day3.getLowTemp() + "°");
        }
    }
}
