/*
 * Drives text-to-speech playback on an iFlytek SpeechSynthesizer and mirrors it in a small state
 * machine: idle, ready after a successful init, speaking and paused. init must run first; it
 * creates the synthesizer, loads the text to speak from AppPrefs and builds the synthesizer
 * listener whose callbacks move the state and progress. The control methods check the state before
 * acting, then drive the synthesizer, post the playing flag to PlaybackNotifier and notify each
 * registered PlaybackCallback. When an utterance ends, the stored play mode decides whether the
 * text repeats or all engines stop.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.loveprint.player.enums.PlayModeEnum;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 讯飞语音管理类
 */
public class SpeechManager {

    /**
     * After this the synthesizer field is null, so any method that uses it throws
     * NullPointerException until init creates a new one.
     */
    public void release() {
        synthesizer.stopSpeaking();
        synthesizer.destroy();
        synthesizer = null;
    }


    /**
     * 语音播放状态
     */
    private static final int STATE_INITIQLIZATION_SUCCESS = 1;
    private static final int STATE_SPEAKING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_IDLE = 0;

    /**
     * The shared instance is built with the no-argument constructor, so its audioManager is left
     * null; the volume methods need an instance made with a Context.
     */
    public static class InstanceHolder {
        public static SpeechManager INSTANCE = new SpeechManager();

        public static SpeechManager getInstance() {
            return INSTANCE;
        }
    }

    public static SpeechManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public SpeechManager() {
    }

    /**
     * An instance for the media volume (getVolume, setVolume) of the speech assistant.
     */
    public SpeechManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public AudioManager audioManager;

    /** Media volume from 0 to 100. */
    public int getVolume() {
        // Integer arithmetic truncates: stream level 7 of a maximum 15 gives 700 / 15 = 46.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        // Scales back to stream steps with float division and rounding: 50 with a maximum of 15
        // gives 750 / 100f = 7.5, rounded to 8. Flags 0 means no volume UI is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                Math.round(volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f), 0);
    }

    /**
     * Callbacks are notified in registration order.
     */
    public final List<PlaybackCallback> listeners = new ArrayList<>();

    /**
     * Starts idle; onInit moves it to ready, onSpeakBegin to speaking, pause to paused,
     * onCompleted or stop back to ready, and reset to idle.
     */
    public int state = STATE_IDLE;
    public SpeechSynthesizer synthesizer;
    public SynthesizerListener listener;
    public String text;
    public boolean autoPlay = true; // 播放结束后按播放模式处理
    public int progress = 0; // 当前播放进度

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isReady() {
        return state == STATE_INITIQLIZATION_SUCCESS;
    }

    public boolean isSpeaking() {
        return state == STATE_SPEAKING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSE;
    }


    /**
     * 暂停播放
     */
    public void pause() {
        // From any state other than speaking the call does nothing, and listeners hear nothing.
        if (!isSpeaking()) {
            return;
        }

        synthesizer.pauseSpeaking();

        // 播放状态
        state = STATE_PAUSE;
        PlaybackNotifier.getInstance().post(null, false);

        // 回调
        for (PlaybackCallback listener : listeners) {
            listener.onPlaybackPaused();
        }
    }

    public void onPlayFinished() {
        // With no stored text there is nothing to repeat, so even the stop for other modes is
        // skipped.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // valueOf throws IllegalArgumentException if the stored mode names no constant. SINGLE
        // restarts the same text, SHUFFLE leaves things as they are, and any other mode stops all
        // engines.
        switch (PlayModeEnum.valueOf(AppPrefs.getPlayMode())) {
            case SINGLE:
                startSpeaking(text);
                break;

            case SHUFFLE:
                break;

            default:
                MusicPlayer.getInstance().stopAllEngines();
                break;
        }
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Falls back to the built-in announcement when the stored combined text is empty; reset
        // reloads it the same way.
        text = TextUtils.isEmpty(AppPrefs.getCombinedTt())
                ?
                "亲爱的用户您好，爱用大字版软件为您播报北京市当前天气：小雨，33度，东北风1级；明天天气预计25到28度，晴，北风1到3级。"
                : AppPrefs.getCombinedTt();
        // 语音初始化
        synthesizer = SpeechSynthesizer.createSynthesizer(context, new InitListener() {
            @Override
            public void onInit(int code) {
                // Any non-zero code counts as failure: a toast is shown and the state is left as
                // it was, so isReady stays false.
                if (code != 0) {
                    ToastHelper.show("语音初始化失败");
                } else {
                    state = STATE_INITIQLIZATION_SUCCESS;
                }
            }
        });

        // 语音监听
        listener = new SynthesizerListener() {

            // 开始说话
            @Override
            public void onSpeakBegin() {
                // The speaking state is set here rather than in startSpeaking, so it follows the
                // synthesizer's own start; listeners hear a resume.
                state = STATE_SPEAKING;

                // 回调
                for (PlaybackCallback listener : listeners) {
                    listener.onPlaybackResumed();
                }
            }

            // 暂停播放
            @Override
            public void onSpeakPaused() {
            }

            // 恢复播放
            @Override
            public void onSpeakResumed() {

            }

            // 播放进度
            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // percent is kept for getProgress and passed on unchanged; the begin and end
                // positions are ignored.
                progress = percent;
                for (PlaybackCallback listener : listeners) {
                    listener.onPlaybackProgress(percent);
                }
            }

            // 缓冲进度
            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            }

            // 读完
            @Override
            public void onCompleted(SpeechError error) {

                // The play-mode handling runs before progress resets and before the listeners hear
                // finished, so in SINGLE mode the restart is issued first (its onSpeakBegin makes
                // the state speaking again). A failed synthesis stops all engines, as a finish
                // without repeat does, instead of being restarted.
                if (autoPlay) {
                    if (error == null) {
                        onPlayFinished();
                    } else {
                        MusicPlayer.getInstance().stopAllEngines();
                    }
                }
                // Also reached when autoPlay is off, so every completed utterance leaves the
                // manager ready with progress 0.
                state = STATE_INITIQLIZATION_SUCCESS;
                progress = 0;

                // 回调
                for (PlaybackCallback listener : listeners) {
                    listener.onPlaybackFinished();
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

            }
        };
    }

    /**
     * 设置语音参数
     *
     * @param voice
     * @param speed
     * @param pitch
     */
    public void setVoice(String voice, String speed, String pitch) {
        // Each call sets the full parameter list again, passing voice, speed and pitch through as
        // strings, with the synthesizer's own volume fixed at 100.
        synthesizer.setParameter("params", null);
        synthesizer.setParameter("engine_type", "cloud");
        synthesizer.setParameter("tts_data_notify", "1");
        synthesizer.setParameter("voice_name", voice);
        synthesizer.setParameter("speed", speed);
        synthesizer.setParameter("pitch", pitch);
        synthesizer.setParameter("volume", "100");
        // Stream type 3 is AudioManager.STREAM_MUSIC, the same stream getVolume and setVolume
        // control.
        synthesizer.setParameter("stream_type", "3");
        synthesizer.setParameter("request_audio_focus", "false");
    }

    public void startSpeaking(String text) {
        // The state is not changed here and becomes speaking only when onSpeakBegin fires, while
        // the notifier and listeners hear started at once.
        synthesizer.startSpeaking(text, listener);
        // 播放状态
        PlaybackNotifier.getInstance().post(null, true);

        for (PlaybackCallback listener : listeners) {
            listener.onPlaybackStarted();
        }
    }

    public void reset() {
        if (isIdle()) {
            return;
        }
        // pause runs first so a speaking session posts not-playing and notifies paused before the
        // stop; from ready or paused it does nothing.
        pause();
        synthesizer.stopSpeaking();
        text = TextUtils.isEmpty(AppPrefs.getCombinedTt())
                ?
                "亲爱的用户您好，爱用大字版软件为您播报北京市当前天气：小雨，33度，东北风1级；明天天气预计25到28度，晴，北风1到3级。"
                : AppPrefs.getCombinedTt();
        autoPlay = true;
        // Idle makes stop and a second reset return early and keeps resume from acting until
        // onSpeakBegin or onCompleted changes the state.
        state = STATE_IDLE;
        progress = 0;
    }

    /**
     * 恢复播放
     */
    public void resume() {
        // Acts from ready as well as paused; from idle or speaking it returns without touching the
        // synthesizer.
        if (!isReady() && !isPaused()) {
            return;
        }
        synthesizer.resumeSpeaking();
        // Unlike startSpeaking, the state is set to speaking at once rather than waiting for a
        // callback.
        state = STATE_SPEAKING;

        // 播放状态
        PlaybackNotifier.getInstance().post(null, true);

        for (PlaybackCallback listener : listeners) {
            listener.onPlaybackResumed();
        }
    }

    public void playOrPause() {
        // Speaking pauses, paused resumes, and ready or idle starts the stored text from the
        // beginning.
        if (isSpeaking()) {
            pause();
        } else if (isPaused()) {
            resume();
        } else {
            startSpeaking(text);
        }
    }

    public void speak(String content) {
        // Empty or null content is replaced by the built-in announcement, which also becomes the
        // stored text.
        if (TextUtils.isEmpty(content)) {
            content = "亲爱的用户您好，爱用大字版软件为您播报北京市当前天气：小雨，33度，东北风1级；明天天气预计25到28度，晴，北风1到3级。";
        }
        text = content;
        startSpeaking(content);
    }

    /**
     * Stops speaking; the stored text stays for the next playOrPause.
     */
    public void stop() {
        if (isIdle()) {
            return;
        }
        synthesizer.stopSpeaking();
        // Unlike reset, stop returns to ready, keeps autoPlay, and tells listeners paused rather
        // than finished.
        state = STATE_INITIQLIZATION_SUCCESS;
        progress = 0;
        PlaybackNotifier.getInstance().post(null, false);
        for (PlaybackCallback listener : listeners) {
            listener.onPlaybackPaused();
        }
    }

    public void addListener(PlaybackCallback listener) {
        // contains uses equals, so a listener already registered is not added twice and hears each
        // event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlaybackCallback listener) {
        // Removes the first equal entry; a listener that was never added is ignored.
        listeners.remove(listener);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    public int getProgress() {
        return progress;
    }
}
