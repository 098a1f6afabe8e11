// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.SpeechSynthesizer (not served by any registry).
// No voice is produced: speaking walks through the text one character at a time on the main looper,
// at a pace set by the "speed" parameter (0-100, 50 = 4 characters a second), and reports begin,
// buffer and speak progress and completion to the listener, as the SDK does.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String text;
    private SynthesizerListener listener;
    private int position;
    private boolean paused;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (listener == null || paused) {
                return;
            }
            position++;
            int percent = position * 100 / text.length();
            listener.onSpeakProgress(percent, position - 1, position);
            if (position < text.length()) {
                handler.postDelayed(this, charMillis());
            } else {
                SynthesizerListener lastListener = listener;
                listener = null;
                lastListener.onCompleted(null);
            }
        }
    };

    /**
     * A new synthesizer is made on every call and the context is unused, unlike the SDK, which
     * keeps one shared instance per process.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            // Always reports code 0 on the next main-looper turn, unlike the SDK, which passes a
            // failure code when its engine cannot start.
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(0));
        }
        return synthesizer;
    }

    /** "params" with null clears every parameter, as in the SDK. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (TextUtils.isEmpty(text)) {
            return 20009;
        }
        this.text = text;
        this.listener = listener;
        position = 0;
        paused = false;
        handler.post(() -> {
            if (this.listener == listener) {
                listener.onBufferProgress(100, 0, text.length(), null);
                listener.onSpeakBegin();
                handler.postDelayed(step, charMillis());
            }
        });
        return 0;
    }

    public void pauseSpeaking() {
        if (listener != null && !paused) {
            paused = true;
            handler.removeCallbacks(step);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null && paused) {
            paused = false;
            listener.onSpeakResumed();
            handler.postDelayed(step, charMillis());
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private long charMillis() {
        int speed = 50;
        try {
            speed = Integer.parseInt(params.get("speed"));
        } catch (RuntimeException ignored) {
        }
        return 250L * 50 / Math.max(1, Math.min(100, speed));
    }
}
