/*
 * Lets the user pick a text-to-speech voice and tune volume, speed and pitch, playing a sample on
 * demand. initViews builds the voice list and, through initSpeech, the three bars and a receiver
 * for system volume broadcasts; initData then fills the list and applies any config MusicPlayer
 * already holds. Moving a bar updates its tip live, and releasing the speed or pitch bar saves the
 * whole config to AppPrefs. Tapping a row stores that voice, after an unlock dialog for a locked
 * voice whose unlock has run out; tapping its sound icon plays a sample. onDestroyView unregisters
 * the receiver and stops any sample.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.mvp.view.dialog.UnlockDialectDialog;
import com.normelor.loveprint.tts.VerticalSeekBar;
import com.normelor.loveprint.tts.VolumeReceiver;
import com.velvolor.common.tools.AdEventListener;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.DelayedTask;
import com.velvolor.common.tools.DialectAdapter;
import com.velvolor.common.tools.DialectItem;
import com.velvolor.common.tools.EventTracker;
import com.velvolor.common.tools.JsonParser;
import com.velvolor.common.tools.ListAdapter;
import com.velvolor.common.tools.MusicPlayer;
import com.velvolor.common.tools.RefreshEvent;
import com.velvolor.common.tools.SpeechConfig;
import com.velvolor.common.tools.SpeechManager;
import com.velvolor.common.tools.UnlockConfig;
import com.velvolor.common.tools.UnlockDialectHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Receives slide callbacks from all three bars, ad callbacks (all empty here) and volume changes
 * from VolumeReceiver.
 */
public class SpeechAssistantFragment extends BaseMvpFragment implements VerticalSeekBar.OnSlideChangeListener, AdEventListener, VolumeReceiver.OnVolumeChangeListener {

    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.volume_seekbar)
    VerticalSeekBar volumeSeekBar;
    @BindView(R.id.volume_seek_tip)
    TextView volumeSeekTip;
    @BindView(R.id.speed_seekbar)
    VerticalSeekBar speedSeekBar;
    @BindView(R.id.speed_seek_tip)
    TextView speedSeekTip;
    @BindView(R.id.pitch_seekbar)
    VerticalSeekBar pitchSeekBar;
    @BindView(R.id.pitch_seek_tip)
    TextView pitchSeekTip;

    private DialectAdapter dialectAdapter;
    private SpeechManager speechManager;
    private VolumeReceiver volumeReceiver;
    /**
     * Follows SpeechManager's volume and is the volume bar's starting progress; refreshed on slide
     * stop and on volume changes.
     */
    private int volume = 0;
    /**
     * Speed and pitch start at 5, the same initial progress that setupSeekBar gives their bars;
     * initData takes a saved config's values. Volume is read from SpeechManager in initSpeech.
     */
    private int speed = 5;
    private int pitch = 5;
    /**
     * Created in initPresenters and also given to the base class's presenter list;
     * checkUnlockAndSpeak reads its unlock config and hands it the save task.
     */
    private UnlockDialectHelper unlockDialectItem;
    /**
     * Stays true until speak() plays a sample; releaseSpeech stops the player and posts a refresh
     * only once it is false.
     */
    private boolean noSamplePlayed = true;

    public static SpeechAssistantFragment newInstance() {
        SpeechAssistantFragment fragment = new SpeechAssistantFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenters(List<BasePresenter> presenters) {
        presenters.add(unlockDialectItem = new UnlockDialectHelper(this, 16384L, "unlockDialect", null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speech_assistant;
    }

    @Override
    public void initViews(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dialectAdapter = new DialectAdapter();
        recyclerView.setAdapter(dialectAdapter);
        // Clicks are told apart by the clicked child's id: the sound icon only plays a sample,
        // while the row body saves that voice as the choice.
        dialectAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, View view, int position) {
                DialectItem item = dialectAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_sound:
                        speak(item);
                        break;
                    case R.id.layout_content:
                        checkUnlockAndSpeak(item);
                        break;
                }
            }
        });

        // initData's setProgress calls must come after this, or setupSeekBar's progress of 5 would
        // replace the saved speed and pitch.
        initSpeech();
    }

    @Override
    public void initListeners(View view) {
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.v_speech_status_bar)
                .titleBar(R.id.cl_speech_title)
                .init();
    }

    @Override
    public void initData() {
        // The first argument is the locked flag and the third the voice id (the saved-config
        // header passes isLocked() and getVoiceId() in those slots), so the last two entries go
        // through the unlock check.
        dialectAdapter.add(new DialectItem(false, "普通话", "0", R.drawable.bg_dialect_header_blue, R.drawable.icon_dialect_male));
        dialectAdapter.add(new DialectItem(false, "普通话", "1", R.drawable.bg_dialect_header_red, R.drawable.icon_dialect_female));
        dialectAdapter.add(new DialectItem(true, "普通话", "aisjiuxu", R.drawable.bg_dialect_header_orange, R.drawable.icon_dialect_female));
        dialectAdapter.add(new DialectItem(true, "普通话", "aisbabyxu", R.drawable.bg_dialect_header_blue, R.drawable.icon_dialect_male));

        // A saved config becomes the header item and replaces the default of 5 for speed and pitch,
        // on their bars and in the fields that samples and saves use.
        SpeechConfig speechConfig = MusicPlayer.getInstance().getSpeechConfig();
        if (speechConfig != null) {
            dialectAdapter.addHeader(new DialectItem(speechConfig.isLocked(), "", speechConfig.getVoiceId(), -1, -1));
            speed = speechConfig.getSpeed();
            pitch = speechConfig.getPitch();
            speedSeekBar.setProgress(speechConfig.getSpeed());
            pitchSeekBar.setProgress(speechConfig.getPitch());
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        EventTracker.track("ChooseDialectPageShow");
    }

    private void initSpeech() {
        speechManager = new SpeechManager(getContext());
        // Read before setupSeekBar, which uses this field as the volume bar's starting progress.
        volume = speechManager.getVolume();

        setupSeekBar(volumeSeekBar);
        setupSeekBar(speedSeekBar);
        setupSeekBar(pitchSeekBar);

        volumeReceiver = new VolumeReceiver();
        volumeReceiver.setListener(this);
        // Unregistered in releaseSpeech; the null check there covers a view torn down before
        // initSpeech ran.
        getActivity().registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    private void releaseSpeech() {
        if (volumeReceiver != null)
            getActivity().unregisterReceiver(volumeReceiver);

        // RefreshEvent(true) here pairs with the RefreshEvent(false) that speak posts before
        // playing.
        if (!noSamplePlayed) {
            MusicPlayer.getInstance().pause();
            MusicPlayer.getInstance().stop();
            EventBus.getDefault().post(new RefreshEvent(true));
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_ok) {
            // Saves the current speed and pitch before leaving; the back icon skips this, though
            // any speed or pitch already released on its bar was saved in onSlideStopped.
            applySpeechParams();
            onBackPressed();
        }
    }

    /*
     *  Speech Handle
     * */
    private void setupSeekBar(VerticalSeekBar seekBar) {
        // The volume bar tops out at 100 and starts at the system volume; speed and pitch top out
        // at 15 and start at 5.
        seekBar.setMaxProgress(seekBar.getId() == R.id.volume_seekbar ? 100 : 15);
        seekBar.setProgress(seekBar.getId() == R.id.volume_seekbar ? volume : 5);
        seekBar.setThumb(R.drawable.icon_seekbar_thumb_list);
        seekBar.setThumbSize(26, 26);
        seekBar.setmInnerProgressWidth(12);
        seekBar.setUnSelectColor(Color.parseColor("#C9CDD1"));
        seekBar.setSelectColor(Color.parseColor("#FF7C3C"));
        seekBar.setOnSlideChangeListener(this);
    }

    @Override
    public void onSlideStarted(VerticalSeekBar seekBar, int progress) {
    }

    @Override
    public void onSlideChanged(VerticalSeekBar seekBar, int progress, int y) {
        // Volume reaches SpeechManager on every move, while speed and pitch only move their tips
        // here; their fields change in onSlideStopped.
        switch (seekBar.getId()) {
            case R.id.volume_seekbar:
                volumeSeekTip.setText(String.valueOf(progress));
                volumeSeekTip.setY(y);
                speechManager.setVolume(progress);
                break;
            case R.id.speed_seekbar:
                speedSeekTip.setText(String.valueOf(progress));
                speedSeekTip.setY(y);
                break;
            case R.id.pitch_seekbar:
                pitchSeekTip.setText(String.valueOf(progress));
                pitchSeekTip.setY(y);
                break;
        }
    }

    @Override
    public void onSlideStopped(VerticalSeekBar seekBar, int progress) {
        switch (seekBar.getId()) {
            case R.id.volume_seekbar:
                // Taken back from SpeechManager rather than from progress, so the field matches
                // the manager's value.
                volume = speechManager.getVolume();
                break;
            case R.id.speed_seekbar:
                // Each release saves the whole config at once, so the change persists even if the
                // user then leaves with the back icon.
                speed = progress;
                applySpeechParams();
                break;
            case R.id.pitch_seekbar:
                pitch = progress;
                applySpeechParams();
                break;
        }
    }

    @Override
    public void updateVolumeView() {
        volume = speechManager.getVolume();
        volumeSeekBar.setProgress(volume);
        volumeSeekTip.setText(String.valueOf(volume));
        volumeSeekTip.setY(volumeSeekBar.getLocationY());
    }

    /**
     * With a config already in MusicPlayer, its speed and pitch are updated in place, keeping its
     * voice and lock state; without one, a new unlocked config for voice "0", the first list
     * entry's voice, is saved.
     */
    private void applySpeechParams() {
        SpeechConfig speechConfig = MusicPlayer.getInstance().getSpeechConfig();
        if (speechConfig != null) {
            speechConfig.setPitch(pitch);
            speechConfig.setSpeed(speed);
            AppPrefs.setTtsConfig(JsonParser.toJson(speechConfig));
        } else {
            AppPrefs.setTtsConfig(JsonParser.toJson(new SpeechConfig(false, "0", speed, pitch)));
        }
    }

    private void speak(DialectItem item) {
        // Any playing sample is stopped first so the new one does not overlap it.
        MusicPlayer.getInstance().pause();
        if (MusicPlayer.getInstance().isPlaying())
            MusicPlayer.getInstance().stopEngine();

        EventBus.getDefault().post(new RefreshEvent(false));

        int speedValue = speed;
        int pitchValue = pitch;
        // Locked voices get speed and pitch multiplied by about 6.67 and truncated; a scaled pitch
        // strictly between 30 and 50 becomes 50, so bar values 5 and 7 (33 and 46) both give 50,
        // while 4 gives 26 and 8 gives 53, left as they are.
        if (item.isLocked()) {
            float highScale = 6.6666665F;
            speedValue = (int) (speed * highScale);
            pitchValue = (int) (pitch * highScale);
            if (pitchValue > 30 && pitchValue < 50)
                pitchValue = 50;
        }
        // The sample text is fixed; only the voice and the speed and pitch, sent as strings,
        // change between plays.
        MusicPlayer.getInstance().speakWithVoice("欢迎使用爱用大字版软件天气预报", item.isLocked(), item.getVoiceId(), String.valueOf(speedValue), String.valueOf(pitchValue));
        dialectAdapter.add(item);
        noSamplePlayed = false;
    }

    private void checkUnlockAndSpeak(DialectItem item) {
        // Deferred save: stores the chosen voice with the current speed and pitch as the config
        // and shows it as the list header; it runs at once when no unlock is needed and is
        // otherwise handed to the unlock helper.
        DelayedTask task = new DelayedTask(1) {
            @Override
            public void run() {
                AppPrefs.setTtsConfig(JsonParser.toJson(new SpeechConfig(item.isLocked(), item.getVoiceId(), speed, pitch)));
                dialectAdapter.addHeader(item);
            }
        };

        if (item.isLocked()) {
            UnlockConfig.DialectConfig dialectConfig = unlockDialectItem.getCurrentConfig();
            if (dialectConfig != null) {
                int unlockDays = dialectConfig.getUnlockDays();
                long lastWatchTime = AppPrefs.getUnlockDialectTime();
                // The unlock lasts unlockDays from the last recorded unlock: with 3 days the
                // window is 259,200,000 ms, and only a longer gap shows the dialog; inside the
                // window, or when the helper has no config, the task runs at once.
                if (System.currentTimeMillis() - lastWatchTime > unlockDays * 24 * 60 * 60 * 1000L) {
                    UnlockDialectDialog.show(getActivity(), unlockDays, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The time is stored only when the helper reports success, which
                            // starts a new unlock window.
                            if (unlockDialectItem.unlock(getActivity(), task)) {
                                AppPrefs.setUnlockDialectTime(System.currentTimeMillis());
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            // The dialog's second button only records the click; the save task
                            // does not run.
                            VdsAgent.onClick(this, v);
                        }
                    });
                } else
                    task.execute();
            } else
                task.execute();
        } else
            task.execute();
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView(), while getActivity() is still available to
        // unregister the receiver.
        releaseSpeech();
        super.onDestroyView();
    }

    @Override
    public void onAdLoad(String adListId) {

    }

    @Override
    public void onAdError(String adListId) {

    }

    @Override
    public void onAdClosed(String adListId) {

    }
}
