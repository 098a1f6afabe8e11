/*
 * Drives the iFlytek SpeechSynthesizer as a process-wide singleton and relays its events to the
 * registered PlaybackCallbacks. init must run before setVoice or speak, which use the synthesizer
 * without a null check. release destroys the synthesizer, so init must run again before further
 * use. speak remembers its text, and the shared listener keeps speaking and progress up to date
 * from the begin, progress and completion events.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.normelor.loveprint.player.enums.PlayModeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline speech engine for the local voices ("0" male, "1" female): the iFlytek synthesizer
 * on its local engine, speed and pitch on the 0..15 scale of the speech assistant.
 */
public class LocalEngine {
    private static final LocalEngine INSTANCE = new LocalEngine();

    /**
     * Every notification loops over a copy of this list, so a callback may add or remove listeners
     * while notifications are running.
     */
    private final List<PlaybackCallback> listeners = new ArrayList<>();
    public SpeechSynthesizer synthesizer;
    private String text;
    private boolean speaking;
    private boolean autoPlay = true;
    private int progress;

    public static LocalEngine getInstance() {
        return INSTANCE;
    }

    /**
     * One listener object serves every startSpeaking call, so the completion logic below always
     * works with the last text given to speak.
     */
    private final SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            speaking = true;
            for (PlaybackCallback l : new ArrayList<>(listeners)) {
                l.onPlaybackResumed();
            }
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // Kept for getProgress; it goes back to 0 on completion or stop.
            progress = percent;
            for (PlaybackCallback l : new ArrayList<>(listeners)) {
                l.onPlaybackProgress(percent);
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // As in SpeechManager.onPlayFinished, while still speaking: SINGLE repeats, SHUFFLE
            // does nothing, every other mode stops all engines, so the listeners hear the pause.
            if (autoPlay) {
                // Runs only while autoPlay is on. AppPrefs.getPlayMode must return the name of a
                // PlayModeEnum constant, or valueOf throws IllegalArgumentException.
                switch (PlayModeEnum.valueOf(AppPrefs.getPlayMode())) {
                    case SINGLE:
                        speak(text);
                        break;
                    case SHUFFLE:
                        break;
                    default:
                        MusicPlayer.getInstance().stopAllEngines();
                        break;
                }
            }
            // Whatever the play mode, this resets the state and sends onPlaybackFinished to every
            // listener.
            speaking = false;
            progress = 0;
            for (PlaybackCallback l : new ArrayList<>(listeners)) {
                l.onPlaybackFinished();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public void init(Context context) {
        synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
    }

    public void release() {
        if (synthesizer != null) {
            synthesizer.destroy();
            synthesizer = null;
        }
        speaking = false;
    }

    /** speed and pitch from 0 to 15 (5 is normal), mapped onto the synthesizer's 0..100. */
    public void setVoice(String voice, String speed, String pitch) {
        synthesizer.setParameter("params", null);
        synthesizer.setParameter("engine_type", "local");
        synthesizer.setParameter("voice_name", voice);
        // Integer scaling that truncates: speed 5 gives 500 / 15 = 33, 15 gives 100 and 0 gives 0.
        // Text that is not a number makes parseInt throw NumberFormatException; pitch is scaled
        // the same way.
        synthesizer.setParameter("speed", String.valueOf(Integer.parseInt(speed) * 100 / 15));
        synthesizer.setParameter("pitch", String.valueOf(Integer.parseInt(pitch) * 100 / 15));
        synthesizer.setParameter("volume", "100");
        synthesizer.setParameter("stream_type", "3");
    }

    public void speak(String content) {
        if (TextUtils.isEmpty(content)) {
            // Empty input falls back to the sample broadcast, as in SpeechManager.speak.
            content = "亲爱的用户您好，爱用大字版软件为您播报北京市当前天气：小雨，33度，东北风1级；明天天气预计25到28度，晴，北风1到3级。";
        }
        // Saved so SINGLE mode can repeat it in onCompleted. Listeners get onPlaybackStarted right
        // after the request, before the synthesizer reports onSpeakBegin.
        text = content;
        synthesizer.startSpeaking(content, listener);
        for (PlaybackCallback l : new ArrayList<>(listeners)) {
            l.onPlaybackStarted();
        }
    }

    public void pause() {
        // A pause is ignored unless speech is running, so a second pause sends no second
        // onPlaybackPaused.
        if (!speaking) {
            return;
        }
        synthesizer.pauseSpeaking();
        speaking = false;
        for (PlaybackCallback l : new ArrayList<>(listeners)) {
            l.onPlaybackPaused();
        }
    }

    /**
     * Unlike pause, stop notifies no listener. It stops the synthesizer only if one exists, and
     * always resets speaking and progress.
     */
    public void stop() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
        speaking = false;
        progress = 0;
    }

    public boolean hasPlayingTrack() {
        return speaking;
    }

    public int getProgress() {
        return progress;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void addListener(PlaybackCallback l) {
        // Adding the same callback twice keeps a single entry, so it is never notified twice for
        // one event.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(PlaybackCallback l) {
        listeners.remove(l);
    }
}
