/*
 * Plays the saved playlist through one MediaPlayer and reports to registered PlayerListeners.
 * playAt stores the index, loads the track and enters PREPARING. The prepared callback then calls
 * resume, which takes audio focus, starts playback, enters PLAYING, starts the 300 ms progress
 * ticker and registers the noisy receiver. pauseInternal undoes those steps into PAUSED, stop
 * resets the player into STOPPED, and track completion picks the next index by play mode. The
 * state field and the index in AppPrefs are shared by all methods, and init must run once before
 * any of them.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.normelor.loveprint.MyApplication;
import com.normelor.loveprint.bean.response.RingLatelyPlayBean;
import com.normelor.loveprint.player.Music;
import com.normelor.loveprint.player.enums.PlayModeEnum;
import com.normelor.loveprint.player.receiver.NoisyAudioStreamReceiver;
import com.normelor.loveprint.template.bean.MusicDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Singleton player around one MediaPlayer. The playlist is kept both in memory and in musicDao,
 * and the current index lives in AppPrefs rather than in a field. Tracks of type 1 are handed to
 * MusicPlayer as speech instead.
 */
public class PlaylistPlayer {



    /**
     * Application context from init; the noisy receiver is registered and unregistered on it, so
     * both calls use the same context.
     */
    public Context appContext;
    /**
     * Null until init loads it from musicDao; edits change the list and the database together.
     */
    public List<Music> playlist;
    /**
     * Notified in registration order; addListener refuses duplicates.
     */
    public final List<PlayerListener> listeners = new ArrayList<>();
    public MediaPlayer mediaPlayer;
    public AudioFocusHelper audioFocus;
    /**
     * Bound to the main looper, so the progress ticker and its listener calls run on the main
     * thread.
     */
    public Handler handler;
    public NoisyAudioStreamReceiver noisyReceiver;
    public IntentFilter noisyFilter;
    public MusicDao musicDao;
    /**
     * Only playAt, resume, pauseInternal and stop change it; the prepared callback and every guard
     * read it.
     */
    public int state = STATE_STOPPED;
    private static final int STATE_STOPPED = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;


    /**
     * The holder class is initialised on first access, so the constructor runs on the first
     * getInstance. AppContextHolder must hold the application by then, or musicDao stays null.
     */
    public static PlaylistPlayer getInstance(){return  SingletonHolder.getInstance();}

    public static class SingletonHolder {
        public static PlaylistPlayer instance;


        static {
            instance = new PlaylistPlayer();
        }

        public static PlaylistPlayer getInstance() {
            return instance;
        }
    }

    /**
     * musicDao is set only when the held context is MyApplication. init() and every playlist edit
     * call into musicDao, so they need that context.
     */
    public PlaylistPlayer(){
        Context context = AppContextHolder.getContext();
        if (context instanceof MyApplication) {
            musicDao = ((MyApplication) context).getDaoSession().getMusicDao();
        }
    }

    /**
     * Every field used by playback is null until this runs, so init() must come before any other
     * call.
     */
    public void init(Context context){
        appContext = context.getApplicationContext();
        playlist = musicDao.queryBuilder().build().list();
        audioFocus = new AudioFocusHelper(context);
        // After release() the old player is only stopped; it is freed before its successor is made.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        handler = new Handler(Looper.getMainLooper());
        noisyReceiver = new NoisyAudioStreamReceiver();
        //过滤意图
        noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        //监听播放完成
        mediaPlayer.setOnCompletionListener(mediaPlayer -> onTrackCompleted());
        //监听准备完成
        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
            // Preparation finishes asynchronously. If stop() ran in the meantime, the state is no
            // longer PREPARING and the late callback does not start playback.
            if(isPreparing()) resume();
        });
        //监听缓冲进度变化
        mediaPlayer.setOnBufferingUpdateListener((mediaPlayer, percent) -> {
            // The percent goes unchanged to every listener.
            for (PlayerListener listener : listeners){
                listener.onBufferingUpdate(percent);
            }
        });
    }

    /**
     * Returns milliseconds of the loaded track; it is 0 while stopped or preparing, when the
     * player holds no ready media.
     */
    public long getPosition(){
        if(isPlaying() || isPaused()){
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }



    public long getDuration(){
        if(isPlaying() || isPaused()){
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public List<Music> getPlaylist() {
        return playlist;
    }

    /**
     * Ignored unless a track is loaded. Listeners get the target position at once, before the
     * asynchronous seek finishes.
     */
    public void seekTo(int position){
        if(isPlaying() || isPaused()){
            mediaPlayer.seekTo(position);
            for (PlayerListener listener : listeners){
                listener.onProgress(position);
            }
        }
    }

    /**
     * No range check here; getCurrentIndex corrects an out-of-range value when it is next read.
     */
    public final void saveCurrentIndex(int currentIndex) {
        AppPrefs.setPlayPosition(currentIndex);

    }

    /**
     * A stored index outside the playlist is reset to 0 and saved back. For an empty playlist this
     * returns 0, which is not a valid index.
     */
    public int getCurrentIndex() {
        int currentIndex = AppPrefs.getPlayPosition();

        if(currentIndex<0||currentIndex>=playlist.size()){
            currentIndex =  0;
            AppPrefs.setPlayPosition(0);
        }
        return currentIndex;
    }

    public void addListener(PlayerListener listener){
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerListener listener){
        listeners.remove(listener);
    }

    /**
     * The database and the list are cleared together so both end up holding exactly musicList, in
     * the same order.
     */
    public void replacePlaylist(List<Music> musicList){
        musicDao.deleteAll();
        playlist.clear();
        appendMusic(musicList);
    }

    /**
     * One transaction writes the tracks to the database, then they are appended to the list in the
     * same order.
     */
    public void appendMusic(List<Music> musicList){
        musicDao.insertOrReplaceInTx(musicList);
        playlist.addAll(musicList);
    }

    public void playNext(){
        if(playlist.isEmpty()) return;
        // With 4 tracks and index 3, the next index 4 wraps to 0 in playAt.
        int playPosition = getCurrentIndex();
        int nextPosition = playPosition+1;
        playAt(nextPosition);
    }

    public void playPrevious(){
        if(playlist.isEmpty()) return;
        // Index 0 gives -1, which playAt wraps to the last track.
        int playPosition = getCurrentIndex();
        int previousPosition = playPosition-1;
        playAt(previousPosition);
    }

    public void onTrackCompleted(){
        if(playlist.isEmpty()) return;
        // valueOf throws if the stored mode string is not an enum constant name.
        PlayModeEnum playModeEnum = PlayModeEnum.valueOf(AppPrefs.getPlayMode());
        switch (playModeEnum){
            // Any mode other than SINGLE and SHUFFLE advances like the next button, wrapping after
            // the last track.
            default:
                playNext();
                break;

            case SINGLE:
                // Replays the same track through a full reset and prepare.
                playAt(getCurrentIndex());
                break;

            case SHUFFLE:
                // A new Random is made on each completion, and the index is uniform over the whole
                // playlist.
                Random random = new Random();
                // Shuffle can pick the track that just finished again.
                playAt(random.nextInt(playlist.size()));
                break;
        }
    }

    public void playMusic(Music music){
        // indexOf matches by Music.equals. A track not found is appended to both the list and the
        // database.
        int playIndex = playlist.indexOf(music);
        // Example: with 3 tracks and an unknown music, the music becomes index 3 and plays.
        if(playIndex<0){
            playlist.add(music);
            musicDao.insert(music);
            playIndex = playlist.size()-1;
        }
        playAt(playIndex);
    }

    public void playAt(int playIndex){
        // An empty playlist leaves state, prefs and listeners untouched.
        if(playlist.isEmpty()) return;
        // Indices wrap at both ends, so next and previous need no bounds checks. With 5 tracks, -1
        // becomes 4 and 5 becomes 0.
        if(playIndex<0){
            playIndex = playlist.size()-1;
        }else if(playIndex>=playlist.size()){
            playIndex = 0;
        }
        // The index is saved first because getCurrentMusic() reads it back from prefs.
        saveCurrentIndex(playIndex);

        Music music = getCurrentMusic();
        //TTS 语音
        if(music.getType() == 1) {
            // A speech track's path goes to MusicPlayer; state, listeners and the notification are
            // left as they were, and only the recent-play record changes.
            MusicPlayer.getInstance().speak(music.getPath());
            recordRecentPlay(music);

            return;
        }else{
            //暂停TTS
            MusicPlayer.getInstance().pause();
        }

        try{
            // reset returns the player to the idle state, where setDataSource is allowed whatever
            // the previous state was.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getPath());
            // prepareAsync returns before loading completes, so a network path does not block the
            // caller.
            mediaPlayer.prepareAsync();
            // The prepared listener sees PREPARING and calls resume().
            state = STATE_PREPARING;
            // Listeners hear about the new track when loading begins, before any sound plays.
            for (PlayerListener listener : listeners){
                listener.onMusicChanged(music);
            }
            // The notification already says playing while the track is still preparing.
            PlaybackNotifier.getInstance().post(music,true);
            recordRecentPlay(music);
        }catch (IOException e){
            e.printStackTrace();
            // The player was reset above, so nothing is loaded any more.
            state = STATE_STOPPED;
            // Only IOException is caught. The failed index stays saved, so the toggle retries that
            // same track.
            ToastHelper.show("当前歌曲无法播放");
        }
    }

    public void pausePlayback(){
        // Always releases audio focus, unlike pauseInternal(false).
        pauseInternal(true);
    }

    /**
     * Pausing first removes the ticker, unregisters the noisy receiver and releases focus before
     * the reset.
     */
    public void stop(){
        // From PREPARING or PAUSED, pausePlayback does nothing, and the reset alone moves to
        // STOPPED.
        if(isStopped()) return;
        pausePlayback();
        mediaPlayer.reset();
        state = STATE_STOPPED;
    }

    public void resume(){
        // Only a preparing or paused player can start.
        if( !isPreparing() && !isPaused()) return;
        // If focus is refused, the state stays PREPARING or PAUSED and nothing is registered.
        if(audioFocus.requestFocus()){
            mediaPlayer.start();
            state = STATE_PLAYING;
            // A track change reaches here without pauseInternal, so the running ticker goes first.
            handler.removeCallbacks(progressTicker);
            handler.post(progressTicker);
            // The notification shows the track at the saved index, which playAt stored.
            PlaybackNotifier.getInstance().post(getCurrentMusic(),true);
            // The receiver is registered only on entering PLAYING, and pauseInternal unregisters
            // it only when leaving PLAYING, so the two stay paired.
            appContext.registerReceiver(noisyReceiver,noisyFilter);
            for (PlayerListener listener : listeners){
                listener.onPlay();
            }
        }
    }

    public void togglePlayback(){
        // Pressed while loading, it cancels the load; pressed while stopped, it reloads the saved
        // track from the start.
        if(isPreparing()){
            stop();
        }else if(isPlaying()){
            pausePlayback();
        }else if(isPaused()){
            resume();
        }else {
            playAt(getCurrentIndex());
        }
    }


    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public Music getCurrentMusic(){
        // Null for an empty playlist; otherwise an out-of-range saved index is reset to 0 on the
        // way.
        if (playlist.isEmpty()) return null;
        return playlist.get(getCurrentIndex());
    }

    /**
     * Passing false keeps audio focus held while pausing.
     */
    public void pauseInternal(boolean releaseFocus){
        // A second call, or a call while preparing or stopped, returns here.
        if(!isPlaying()) return;
        mediaPlayer.pause();
        state = STATE_PAUSED;
        handler.removeCallbacks(progressTicker);
        // The notification stays but switches to paused and can be dismissed.
        PlaybackNotifier.getInstance().post(getCurrentMusic(),false);
        appContext.unregisterReceiver(noisyReceiver);
        if(releaseFocus){
            audioFocus.abandonFocus();
        }
        for (PlayerListener listener : listeners){
            listener.onPause();
        }
    }

    /**
     * Reposts itself every 300 ms until pauseInternal removes it. Progress is reported only while
     * playing.
     */
    public Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if(isPlaying()){
                for (PlayerListener listener : listeners){
                    listener.onProgress(mediaPlayer.getCurrentPosition());
                }
            }
            handler.postDelayed(this,300);
        }
    };


    /**
     * Keeps the saved index on the same track after removal. If the current track is deleted while
     * playing, the track that moved into the gap plays (the first one if the last was deleted). For
     * example, deleting 2 while 2 plays plays the new index 2.
     */
    public void delete(int index){
        // Read before removal, so it refers to the old positions. With current 3, deleting 1 saves
        // 2; deleting 4 leaves 3.
        int current = getCurrentIndex();
        // index must be inside the playlist, or List.remove throws IndexOutOfBoundsException
        // before anything changes.
        Music removed = playlist.remove(index);
        musicDao.delete(removed);
        if(current > index){
            current--;
            saveCurrentIndex(current);
        }else if (current == index){
            // A paused current track takes the stop branch, so playback does not resume after the
            // deletion.
            if(isPlaying() || isPreparing()){
                playAt(current);
            }else {
                // When stopped, the saved index now points at the following track, or falls back
                // to 0 if the deleted track was last.
                stop();
                for (PlayerListener listener : listeners){
                    // Listeners get null when the last remaining track was deleted.
                    listener.onMusicChanged(getCurrentMusic());
                }
            }
        }

    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isStopped() {
        return state == STATE_STOPPED;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }



    public void recordRecentPlay(Music music) {
        // A null music records nothing.
        if (music != null) {
            // Copied into a RingLatelyPlayBean through a JSON round trip, then tagged with the
            // recent-play album.
            RingLatelyPlayBean ringBean = JsonHelper.fromJson(JsonHelper.toJson(music),RingLatelyPlayBean.class);
            ringBean.setAlbum("ALBUM_LATELY");
            RecentPlayManager.getInstance().add(ringBean);
        }
    }
}
