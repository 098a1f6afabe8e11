/*
 * Robolectric tests for the speech assistant page and for spoken broadcasts: previewing, choosing
 * and unlocking voices, the volume, speed and pitch bars, and how speech reports progress and
 * completion under the play mode. setUp starts a new process and app through the AdsTest helpers,
 * then replaces the player singletons so that no state carries over from an earlier test. Each
 * test either opens the assistant from the player page through openAssistant or calls MusicPlayer
 * and SpeechManager directly. It then reads the synthesizer's parameters to check which voice,
 * speed and pitch the speech would use.
 */
package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.components.MainActivity;
import com.normelor.loveprint.mvp.view.fragment.PlayDetailFragment;
import com.normelor.loveprint.mvp.view.fragment.SpeechAssistantFragment;
import com.normelor.loveprint.player.enums.PlayModeEnum;
import com.normelor.loveprint.tts.VerticalSeekBar;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.LocalEngine;
import com.velvolor.common.tools.MusicPlayer;
import com.velvolor.common.tools.PlaylistPlayer;
import com.velvolor.common.tools.SpeechConfig;
import com.velvolor.common.tools.SpeechManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new process per test comes before startApp; the activity it returns is the one every
        // lookup uses.
        AdsTest.newProcess();
        activity = AdsTest.startApp();
        // the player singletons outlive a test; each test gets them afresh on its own database
        PlaylistPlayer.SingletonHolder.instance = new PlaylistPlayer();
        SpeechManager.InstanceHolder.INSTANCE = new SpeechManager();
        MusicPlayer.getInstance().initialized = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the player page and then its voice entry; the assistant is found by its class-name tag
     * and is null if the click did not add it.
     */
    private SpeechAssistantFragment openAssistant() {
        activity.addFragment(PlayDetailFragment.newInstance(), true);
        idle();
        activity.findViewById(R.id.cl_voice).performClick();
        idle();
        return (SpeechAssistantFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SpeechAssistantFragment");
    }

    /**
     * Lays the assistant's list out at 480 by 2000 px so that row holders exist, clicks the given
     * view inside the row, then runs the main-looper work the click posted.
     */
    private void clickItem(int position, int viewId) {
        RecyclerView rv = activity.findViewById(R.id.rv_content);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle();
    }

    @Test
    public void voiceButtonOpensAssistantThatPreviewsSelectsAndGoesBack() {
        SpeechAssistantFragment assistant = openAssistant();
        assertNotNull(assistant);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        // Tapping a row's sound icon only previews: speech plays in voice 1, yet no speech config
        // is saved.
        clickItem(1, R.id.iv_sound);
        assertTrue(LocalEngine.getInstance().hasPlayingTrack());
        assertEquals("1", LocalEngine.getInstance().synthesizer.getParameter("voice_name"));
        assertNull(MusicPlayer.getInstance().getSpeechConfig());

        clickItem(0, R.id.layout_content);
        assertEquals("0", MusicPlayer.getInstance().getSpeechConfig().getVoiceId());
        // Choosing row 0 saves voice 0 and grows the list from four rows to five.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        assistant.getView().findViewById(R.id.iv_back).performClick();
        idle();
        assertFalse(assistant.isAdded());
        // Closing the assistant must also stop the preview that is still playing.
        assertFalse(LocalEngine.getInstance().hasPlayingTrack());
    }

    @Test
    public void lockedVoiceIsChosenOnlyAfterTheRewardVideoAndStaysUnlockedForItsDays() {
        openAssistant();
        // Row 2 is locked, so clicking it must show the unlock dialog and choose nothing until the
        // video has been watched.
        clickItem(2, R.id.layout_content);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(MusicPlayer.getInstance().getSpeechConfig());

        dialog.findViewById(R.id.tv_unlock_watch).performClick();
        idle();
        SpeechConfig config = MusicPlayer.getInstance().getSpeechConfig();
        assertEquals("aisjiuxu", config.getVoiceId());
        assertTrue(config.isLocked());
        // The unlock time is stored as now, within the last minute.
        assertTrue(System.currentTimeMillis() - AppPrefs.getUnlockDialectTime() < 60_000);

        // within the unlock days another locked voice needs no video
        clickItem(4, R.id.layout_content);
        assertEquals("aisbabyxu", MusicPlayer.getInstance().getSpeechConfig().getVoiceId());
        // No new dialog was shown: the latest dialog is still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // past them it does again
        AppPrefs.setUnlockDialectTime(System.currentTimeMillis() - Duration.ofDays(4).toMillis());
        clickItem(3, R.id.layout_content);
        // A new dialog is showing while the voice stays aisbabyxu, so the choice waits for another
        // video.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("aisbabyxu", MusicPlayer.getInstance().getSpeechConfig().getVoiceId());
    }

    @Test
    public void volumeBarSetsTheMediaVolumeAtOnceAndFollowsTheVolumeKeys() {
        SpeechAssistantFragment assistant = openAssistant();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        VerticalSeekBar bar = activity.findViewById(R.id.volume_seekbar);

        // The media volume becomes round(40 × max / 100); for example, with a maximum of 15 that
        // is round(6.0) = 6, and the tip shows the bar value 40.
        assistant.onSlideChanged(bar, 40, 10);
        assertEquals(Math.round(40 * max / 100f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("40", ((android.widget.TextView) activity.findViewById(R.id.volume_seek_tip)).getText().toString());

        // The volume is raised to its maximum outside the bar and announced with the
        // volume-changed broadcast; the bar must follow and show 100.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void okSavesSpeedAndPitchAndTheNextSpeechUsesThem() {
        SpeechAssistantFragment assistant = openAssistant();
        // Speed 9 and pitch 12 are stored unchanged in the JSON config; the engine values that
        // follow fit value × 100 / 15, so 9 becomes 60 and 12 becomes 80.
        assistant.onSlideStopped(activity.findViewById(R.id.speed_seekbar), 9);
        assistant.onSlideStopped(activity.findViewById(R.id.pitch_seekbar), 12);
        activity.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("{\"locked\":false,\"voiceId\":\"0\",\"speed\":9,\"pitch\":12}", AppPrefs.getTtsConfig());
        assertFalse(assistant.isAdded());

        MusicPlayer.getInstance().speak("明天晴");
        assertEquals("60", LocalEngine.getInstance().synthesizer.getParameter("speed"));
        assertEquals("80", LocalEngine.getInstance().synthesizer.getParameter("pitch"));
    }

    @Test
    public void savedSpeedAndPitchAreUsedBySamplesAndKeptWhenOneBarMoves() {
        // A saved config must be applied to voice samples too: the preview of row 2 gets speed 60
        // and pitch 80 from speed 9 and pitch 12.
        AppPrefs.setTtsConfig("{\"locked\":false,\"voiceId\":\"0\",\"speed\":9,\"pitch\":12}");
        SpeechAssistantFragment assistant = openAssistant();
        clickItem(2, R.id.iv_sound);
        assertEquals("60", LocalEngine.getInstance().synthesizer.getParameter("speed"));
        assertEquals("80", LocalEngine.getInstance().synthesizer.getParameter("pitch"));

        // Moving only the speed bar writes 7 and keeps the saved pitch of 12.
        assistant.onSlideStopped(activity.findViewById(R.id.speed_seekbar), 7);
        assertEquals("{\"locked\":false,\"voiceId\":\"0\",\"speed\":7,\"pitch\":12}", AppPrefs.getTtsConfig());
    }

    @Test
    public void onlineVoicesGetSpeedAndPitchOnTheEngineScaleWithMidPitchesRaisedTo50() {
        MusicPlayer.getInstance().init(activity.getApplication());
        AppPrefs.setTtsConfig("{\"locked\":true,\"voiceId\":\"aisjiuxu\",\"speed\":5,\"pitch\":5}");
        // Locked online voices go through SpeechManager's synthesizer: speed 5 gives 33 (5 × 100 /
        // 15, rounded down), and pitch 5, which would give 33 in the same way, is raised to 50.
        MusicPlayer.getInstance().speak("你好");
        SpeechManager speech = SpeechManager.getInstance();
        assertEquals("aisjiuxu", speech.synthesizer.getParameter("voice_name"));
        assertEquals("33", speech.synthesizer.getParameter("speed"));
        assertEquals("50", speech.synthesizer.getParameter("pitch"));

        AppPrefs.setTtsConfig("{\"locked\":true,\"voiceId\":\"aisbabyxu\",\"speed\":15,\"pitch\":9}");
        // Speed 15 gives 100 and pitch 9 gives 60, which is left as it is.
        MusicPlayer.getInstance().speak("你好");
        assertEquals("100", speech.synthesizer.getParameter("speed"));
        assertEquals("60", speech.synthesizer.getParameter("pitch"));
    }

    @Test
    public void speechReportsBeginProgressAndCompletionAndRepeatsInSingleMode() {
        MusicPlayer.getInstance().init(activity.getApplication());
        AppPrefs.setTtsConfig("{\"locked\":true,\"voiceId\":\"aisjiuxu\",\"speed\":15,\"pitch\":5}");
        SpeechManager speech = SpeechManager.getInstance();
        // A one-element array lets the anonymous callback count completions from inside the
        // listener.
        int[] finished = {0};
        speech.addListener(new com.velvolor.common.tools.PlaybackCallback() {
            @Override
            public void onPlaybackStarted() {
            }

            @Override
            public void onPlaybackPaused() {
            }

            @Override
            public void onPlaybackFinished() {
                finished[0]++;
            }
        });
        AppPrefs.setPlayMode(PlayModeEnum.SINGLE.value());
        // the assistant's voice sample speaks once; the broadcast after it follows the play mode
        MusicPlayer.getInstance().speakWithVoice("样音", true, "aisjiuxu", "33", "50");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(speech.isSpeaking());
        finished[0] = 0;
        MusicPlayer.getInstance().speak("今天晴天");
        idle();
        assertTrue(speech.isSpeaking());
        // After 300 ms the text is partway through; after 600 ms it has finished once and, in
        // SINGLE mode, is speaking again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(speech.getProgress() > 0 && speech.getProgress() < 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, finished[0]);
        assertTrue(speech.isSpeaking());

        // With LOOP set before the second completion, that completion ends speech instead of
        // repeating it.
        AppPrefs.setPlayMode(PlayModeEnum.LOOP.value());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, finished[0]);
        assertFalse(speech.isSpeaking());

        // after the finish, play/pause speaks the text again
        speech.playOrPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(speech.isSpeaking() && speech.getProgress() > 0);
    }

    @Test
    public void failedSynthesisInSingleModeStopsInsteadOfRestarting() {
        MusicPlayer.getInstance().init(activity.getApplication());
        AppPrefs.setTtsConfig("{\"locked\":true,\"voiceId\":\"aisjiuxu\",\"speed\":15,\"pitch\":5}");
        AppPrefs.setPlayMode(PlayModeEnum.SINGLE.value());
        SpeechManager speech = SpeechManager.getInstance();
        MusicPlayer.getInstance().speak("今天晴天");
        idle();
        assertTrue(speech.isSpeaking());
        // as the SDK reports a failure (e.g. no network): synthesis ends with an error
        speech.synthesizer.stopSpeaking();
        speech.listener.onCompleted(new com.iflytek.cloud.SpeechError(20001, "无有效的网络连接"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(speech.isSpeaking());
        assertEquals(0, speech.getProgress());
    }
}
