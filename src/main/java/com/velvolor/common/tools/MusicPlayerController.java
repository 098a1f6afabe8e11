/*
 * Presenter that forwards user commands to the MusicPlayer singleton and relays the player's
 * events to the attached MusicPlayerView. The constructor initialises the player with the given
 * context. attachListeners registers this object as both listener and callback, and
 * detachListeners removes both, so the two should be called in pairs. Every event handler checks
 * getView() for null first, so events that arrive while no view is attached are dropped.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.normelor.loveprint.player.Music;

import java.util.List;

public class MusicPlayerController extends BasePresenter<MusicPlayerView>
                                   implements MusicPresenter, PlayerListener, PlaybackCallback {
    
    public MusicPlayerController(Context context) {
        super(context);
        bindService(context);
    }
    
    public final void bindService(Context context) {
        MusicPlayer.getInstance().init(context);
    }
    
    public void unbindService() {
        // Stops every engine in the shared player; listeners and callbacks registered by this
        // presenter stay in place.
        MusicPlayer.getInstance().stopAllEngines();
    }
    
    public final void unregisterListener() {
        MusicPlayer.getInstance().removeListener(this);
    }
    
    public boolean isPlaying() {
        return MusicPlayer.getInstance().isAnyPlaying();
    }
    
    public boolean isAnyActive() {
        return MusicPlayer.getInstance().isAnyActive();
    }
    
    /**
     * Calls the player's updatePlaylist, a different player method from the setPlaylist used by
     * replacePlaylist.
     */
    public void setPlaylist(List<Music> newList) {
        MusicPlayer.getInstance().updatePlaylist(newList);
    }
    
    public final void bindCallbacks() {
        MusicPlayer.getInstance().addCallback(this);
    }
    
    public final void unregisterCallback() {
        MusicPlayer.getInstance().removeCallback(this);
    }
    
    @Override
    public void onPlayerStop() {
        if (getView() != null) {
            getView().onPlayerStop();
        }
    }
    
    @Override
    public void onPlayerStart() {
        if (getView() != null) {
            getView().onPlayerStart();
        }
    }
    
    @Override
    public void onPlayerPause() {
        if (getView() != null) {
            getView().onPlayerPause();
        }
    }
    
    public void togglePlayback() {
        MusicPlayer.getInstance().togglePlayback();
    }
    
    public Music getPlayingMusic() {
        return MusicPlayer.getInstance().getCurrentMusic();
    }
    
    @Override
    public void onBufferingUpdate(int percent) {
        if (getView() != null) {
            getView().onBufferingUpdate(percent);
        }
    }
    
    public void playNext() {
        MusicPlayer.getInstance().playNext();
    }
    
    public void attachListeners() {
        registerListener();
        bindCallbacks();
    }
    
    public int getAudioPosition() {
        return MusicPlayer.getInstance().getAudioPosition();
    }
    
    public boolean isPausing() {
        return MusicPlayer.getInstance().isPlaylistPaused();
    }
    
    public int getDuration() {
        return MusicPlayer.getInstance().getDuration();
    }
    
    public boolean isPreparing() {
        // Unlike the other queries, this one reads the PlaylistPlayer singleton instead of
        // MusicPlayer.
        return PlaylistPlayer.getInstance().isPreparing();
    }
    
    public boolean isIdle() {
        return MusicPlayer.getInstance().isIdle();
    }
    
    public void detachListeners() {
        unregisterListener();
        unregisterCallback();
    }
    
    public final void registerListener() {
        MusicPlayer.getInstance().addListener(this);
    }
    
    /**
     * Produces the same view call as onPlayerStart, and onPlaybackPaused matches onPlayerPause, so
     * the view cannot tell which interface fired.
     */
    @Override
    public void onPlaybackStarted() {
        if (getView() != null) {
            getView().onPlayerStart();
        }
    }
    
    public void playPrevious() {
        MusicPlayer.getInstance().playPrevious();
    }
    
    @Override
    public void onPlaybackPaused() {
        if (getView() != null) {
            getView().onPlayerPause();
        }
    }
    
    public void play(Music music, boolean force){
        MusicPlayer.getInstance().play(music, force);
    }
    
    public final boolean hasPlaylistChanged(List<Music> list){
        return MusicPlayer.getInstance().isAlbumChanged(list);
    }
    
    public void playFromList(List<Music> list, Music music){
        // The change check runs before replacePlaylist, so it compares list with the playlist held
        // before this call; its result becomes play's force flag.
        boolean changed = hasPlaylistChanged(list);
        replacePlaylist(list);
        play(music, changed);
    }
    
    public void replacePlaylist(List<Music> list){
        MusicPlayer.getInstance().setPlaylist(list);
    }
    
    /**
     * Both position and progress events end in the view's onProgress.
     */
    @Override
    public void onPositionChanged(int position) {
        if (getView() != null) {
            getView().onProgress(position);
        }
    }
    
    public void seekTo(int progressSec){
        MusicPlayer.getInstance().seekTo(progressSec);
    }
    
    /**
     * Clearing is reported as onMusicChanged(null), so the view must accept a null Music.
     */
    @Override
    public void onMusicCleared() {
        if (getView() != null) {
            getView().onMusicChanged((Music) null);
        }
    }
    
    @Override
    public void onProgress(int position) {
        if (getView() != null) {
            getView().onProgress(position);
        }
    }
    
    @Override
    public void onMusicChanged(Music result) {
        if (getView() != null) {
            getView().onMusicChanged(result);
        }
    }
}
