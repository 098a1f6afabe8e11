/*
 * Single entry point for playback, coordinating four singletons: PlaylistPlayer holds the playlist
 * and current Music, PlaybackNotifier posts state, and SpeechManager or LocalEngine speaks text.
 * The speech-mode check is true only when a stored TTS config exists and is locked. It picks
 * SpeechManager or LocalEngine for stop, progress, voice settings and speaking. togglePlayback
 * sends tracks of type 1 down the speech path and other tracks to PlaylistPlayer. init sets up all
 * four once; release tears them down and allows init again.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.normelor.loveprint.player.Music;
import com.normelor.loveprint.player.enums.PlayModeEnum;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 播放控制入口, 根据语音配置在语音合成引擎与本地引擎之间分发.
 */
public class MusicPlayer implements MusicPlayerApi {

	/**
	 * Set by init and cleared by release; a second init before release does nothing.
	 */
	public boolean             initialized = false;

	/**
	 * Returns Holder's INSTANCE, which is created when Holder is first accessed.
	 */
	public static MusicPlayer getInstance() {

		return Holder.getInstance();
	}

	public MusicPlayer() {}

	public void init(Context application){

	    if (initialized) {
	        return;
        }
		PlaylistPlayer.getInstance().init(application);
		PlaybackNotifier.getInstance().init(application);

		SpeechManager.getInstance().init(application);
		LocalEngine.getInstance().init(application);
		initialized = true;
	}

	public void release(){

		// Stops the playlist player but does not release it, unlike the other three.
		SpeechManager.getInstance().release();
		LocalEngine.getInstance().release();
		PlaylistPlayer.getInstance().stop();
		PlaybackNotifier.getInstance().release();
		this.initialized = false;
	}

	public boolean isPlaying() {
		return PlaylistPlayer.getInstance().isPlaying();
	}

	/**
	 * Busy while playing or paused in the playlist; spoken text is not counted.
	 */
	public boolean isBusy() {
		return isPlaying() || isPlaylistPaused();
	}

	public void pause () {

		// LocalEngine is paused in both modes; SpeechManager only in speech mode.
		if (isSpeechMode()) {
			SpeechManager.getInstance().pause();
		}
		LocalEngine.getInstance().pause();
	}

	public void playPrevious() {
		PlaylistPlayer.getInstance().playPrevious();
	}

	public void playNext() {
		PlaylistPlayer.getInstance().playNext();
	}

	public boolean isDifferent(Music music){

		// Uses Music.equals: a null current track makes any non-null argument differ, and a null
		// argument throws.
		return !music.equals(getCurrentMusic());
	}

	public boolean hasPlayingTrack() {

		if (isSpeechMode()) {
			return SpeechManager.getInstance().isSpeaking();
		} else {
			return LocalEngine.getInstance().hasPlayingTrack();
		}
	}

	/**
	 * 切换播放模式
	 */
	public void togglePlayMode(){

		// Only LOOP and SINGLE toggle, each to the other with a message; any other mode is stored
		// back unchanged.
		PlayModeEnum mode = PlayModeEnum.valueOf(AppPrefs.getPlayMode());
		switch (mode) {
            case LOOP:
                mode = PlayModeEnum.SINGLE;
                MessageHelper.show("单曲循环");
                break;
            case SINGLE:
                mode = PlayModeEnum.LOOP;
                MessageHelper.show("列表循环");
                break;
        }
		AppPrefs.setPlayMode(mode.value());

		// Subscribers learn of the change by event, then the notification is refreshed with the
		// current track and whether anything is active.
		EventBus.getDefault().post(new PlayModeChangedEvent());
        PlaybackNotifier.getInstance().post(getCurrentMusic(), isAnyActive());
	}

	/**
	 * 读取语音配置
	 * @return 语音配置, 未设置时返回 null
	 */
	public SpeechConfig getSpeechConfig() {

        final String content = AppPrefs.getTtsConfig();
        // An empty or missing string means no config; otherwise the JSON is parsed again on every
        // call, so each mode check re-reads preferences.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
		return JsonHelper.fromJson(content, SpeechConfig.class);
	}

    public boolean isAlbumChanged(List<Music> music) {
        List<Music> playlist = PlaylistPlayer.getInstance().getPlaylist();
        // An empty list on either side counts as a change; only the albums of the first tracks are
        // compared, and TextUtils.equals treats two null albums as equal.
        if (playlist.size() == 0 || music.size() == 0) {
            return true;
        }
        return !TextUtils.equals(playlist.get(0).getAlbum(), music.get(0).getAlbum());
    }

    public final boolean isPlaylistPaused() {
        return PlaylistPlayer.getInstance().isPaused();
    }

	public void stop () {

		// Stops only the engine of the current mode, unlike pause, which always pauses
		// LocalEngine.
		if (isSpeechMode()) {
			SpeechManager.getInstance().stop();
		} else {
			LocalEngine.getInstance().stop();
		}
	}

	public void announceCurrentMusic() {

		MusicAnnouncer.getInstance().announce(getCurrentMusic());
	}

	public boolean isPaused() {
		return PlaylistPlayer.getInstance().isPaused();
	}

	public boolean isSpeechMode() {

        final SpeechConfig config = getSpeechConfig();
        // Speech mode needs a stored config whose isLocked is true; with no config the local
        // engine is used.
        return config != null && config.isLocked();
	}

	public void pauseAll() {
		PlaylistPlayer.getInstance().pausePlayback();
	}

	public void stopAllEngines() {
		stopEngine();
		pause();
		pauseAll();
	}

	public void resetEngines() {

        stopEngine();
        pause();
        playPrevious();
    }

    /**
     * 播放当前项目
     */
    public void playCurrent() {

        final Music music = getCurrentMusic();
        if (music == null) {
            ToastHelper.show("无法播放");
            return;
        }
        // Type 1 items stop both the playlist and the current speech engine; any other type pauses
        // speech and advances with playNext.
        if (music.getType() == 1) {
            stopEngine();
            stop();
        } else {
            pause();
            playNext();
        }
    }

    public void stopEngine() {
        PlaylistPlayer.getInstance().stop();
    }

    public boolean isAnyPlaying() {

		// A track still loading counts as playing.
		return isPlaying() || PlaylistPlayer.getInstance().isPreparing();
	}

	public int getProgress() {

		if (isSpeechMode()) {
			return SpeechManager.getInstance().getProgress();
		}
		return LocalEngine.getInstance().getProgress();
	}

	public boolean isPlaylistEmpty() {

		// A null playlist and an empty one both count as empty.
		return (getPlaylist() == null || getPlaylist().size() == 0);
	}

	public void applySpeechConfig() {

		// Without a config each engine gets fixed defaults: the speech engine a fixed voice id
		// with 50 and 50, the local engine voice 0 with 5 and 5.
		final SpeechConfig config = getSpeechConfig();
		if (isSpeechMode()) {

			if (config != null) {

				// On the speech engine's scale the stored value is multiplied by about 20/3 and
				// truncated, so a speed of 5 is sent as 33.
				final int speed =(int) (config.getSpeed() * 6.6666665f);
				int pitch = (int) (config.getPitch() * 6.6666665f);
				// Pitches from 31 to 49 are raised to 50. A pitch of 5 gives 33, which is sent as
				// 50.
				if (pitch > 30 && pitch < 50) {
					pitch = 50;
				}
				SpeechManager.getInstance().setVoice(config.getVoiceId(),
						String.valueOf(speed),
						String.valueOf(pitch));

			} else {
				SpeechManager.getInstance().setVoice("xiaoyan", "50", "50");
			}
		} else {

			if (config != null) {

				// The local engine takes the stored speed and pitch without scaling.
				LocalEngine.getInstance().setVoice(
						config.getVoiceId(),
						String.valueOf(config.getSpeed()),
						String.valueOf(config.getPitch()) );
			} else {
				LocalEngine.getInstance().setVoice("0", "5", "5");
			}
		}
	}

	public boolean isAnyActive() {
        // True when the playlist player is playing or the current mode's engine reports a playing
        // track.
        return isPlaying() || hasPlayingTrack();
    }

	/**
	 * 播放文本内容
	 * @param content 内容
	 */
	public void speak(String content) {

		// The playlist player is stopped first, so only the speech remains.
		stopEngine();
		// A voice item of the ring catalogue brings no text: it speaks the stored weather broadcast.
		content = TextUtils.isEmpty(content) ? AppPrefs.getCombinedTt() : content;

		SpeechConfig config = getSpeechConfig();
		// Unlike applySpeechConfig, with no config the speech engine keeps its current voice,
		// while the local engine still gets the defaults 0, 5 and 5.
		if (isSpeechMode()) {

            if (config != null) {
                // Same conversion as in applySpeechConfig: 5 becomes 33, and pitches from 31 to 49
                // become 50.
                final int speed =(int) (config.getSpeed() * 6.6666665f);
                int pitch = (int) (config.getPitch() * 6.6666665f);
                if (pitch > 30 && pitch < 50) {
                    pitch = 50;
                }
                SpeechManager.getInstance().setVoice(config.getVoiceId(),
                                                     String.valueOf(speed),
                                                     String.valueOf(pitch));
            }
			// A voice sample (speakWithVoice) turned the play-mode handling off; a broadcast has it.
			SpeechManager.getInstance().setAutoPlay(true);
			SpeechManager.getInstance().speak(content);
		} else {

			if (config != null) {

				LocalEngine.getInstance().setVoice(
						config.getVoiceId(),
						String.valueOf(config.getSpeed()),
						String.valueOf(config.getPitch()) );
			} else {
				LocalEngine.getInstance().setVoice("0", "5", "5");
			}
			LocalEngine.getInstance().setAutoPlay(true);
			LocalEngine.getInstance().speak(content);
		}
	}

	public List<Music> getPlaylist() {

		return PlaylistPlayer.getInstance().getPlaylist();
	}

	public void updatePlaylist(List<Music> playlist) {
        // Appends only when the first track's album matches the current playlist and something is
        // active; otherwise the list is ignored.
        if (isAlbumChanged(playlist) || !isAnyActive()) {
            return;
        }
        PlaylistPlayer.getInstance().appendMusic(playlist);
    }

	public void removeListener(PlayerListener listener) {

		PlaylistPlayer.getInstance().removeListener(listener);
	}

	public Music getCurrentMusic() {
		return PlaylistPlayer.getInstance().getCurrentMusic();
	}

	public void removeCallback(PlaybackCallback listener) {

		// Callbacks are added to and removed from both engines, so they hear whichever mode is in
		// use.
		SpeechManager.getInstance().removeListener(listener);
		LocalEngine.getInstance().removeListener(listener);
	}

	public void addCallback(PlaybackCallback listener) {

		SpeechManager.getInstance().addListener(listener);
		LocalEngine.getInstance().addListener(listener);
	}

	/**
	 * 播放指定音乐, 与当前音乐相同且非立即播放时继续播放
	 * @param music 音乐数据
	 * @param immediately 立即播放
	 */
	public void play(Music music, boolean immediately) {

        if (music == null) {
            ToastHelper.show("无法播放");
            return;
        }
		// Plays afresh when forced or when the track differs. The same track continues: unless it
		// is loading, playing or being spoken, togglePlayback resumes or starts it.
		if (immediately || isDifferent(music)) {
			playMusic(music);
			return ;
		}
		if (!isAnyPlaying() && !hasPlayingTrack()) {
			togglePlayback();
		}
	}

	public void playMusic(Music music) {

        if (music == null) {
            ToastHelper.show("无法播放");
            return;
        }
        PlaylistPlayer.getInstance().playMusic(music);
	}

	public void setPlaylist(List<Music> playlist) {

		PlaylistPlayer.getInstance().replacePlaylist(playlist);
	}

	public void addListener(PlayerListener listener) {

		PlaylistPlayer.getInstance().addListener(listener);
	}

	public int getDuration() {
		return (int)PlaylistPlayer.getInstance().getDuration();
	}

	public void speakWithVoice(String text, boolean isSpeech, String person, String speed, String pitch) {

		// Speaks with explicit voice settings on the chosen engine, ignoring the stored config and
		// speech mode; auto play is turned off, and speak turns it back on.
		if (isSpeech) {

			SpeechManager.getInstance().setVoice(person, speed, pitch);
			SpeechManager.getInstance().setAutoPlay(false);
			SpeechManager.getInstance().speak(text);
			return;
		}
		LocalEngine.getInstance().setVoice(person, speed, pitch);
		LocalEngine.getInstance().setAutoPlay(false);
		LocalEngine.getInstance().speak(text);
	}

	/**
	 * Play/pause button: a ringtone goes to the MediaPlayer; with no track or a voice item (type 1)
	 * the weather broadcast is spoken or paused.
	 */
	public void togglePlayback() {
		final Music music = getCurrentMusic();
		if (music != null && music.getType() != 1) {
			PlaylistPlayer.getInstance().togglePlayback();
		} else if (hasPlayingTrack()) {
			pause();
		} else {
			// With no current track the stored combined text is spoken; for a voice item its path
			// is passed as the text, and an empty path again falls back to the stored text inside
			// speak.
			speak(music == null ? AppPrefs.getCombinedTt() : music.getPath());
		}
	}

	public int getAudioPosition() {
		return (int) PlaylistPlayer.getInstance().getPosition();
	}

	public boolean isIdle() {
		return PlaylistPlayer.getInstance().isStopped();
	}

	public void seekTo(int value) {

		PlaylistPlayer.getInstance().seekTo(value);
	}

	public static class Holder {

		public static final MusicPlayer INSTANCE = new MusicPlayer();

		public static MusicPlayer getInstance() {

			return INSTANCE;
		}
	}

}
