/*
 * Declares the calls a player view answers: choosing what to play, driving playback (prepare,
 * play, pause, seekTo, replay, looping), passing on the screen's lifecycle (onResume, onPause,
 * onDestroy), moving its picture onto a given TextureView, and wiring in its host, full-screen
 * controller and state callback.
 */
package lib.player.api;

import android.view.TextureView;

import com.minezo.player.FullScreenController;
import com.minezo.player.VideoData;
import app.player.view.VideoPlayerContainer;

import lib.media.base.engine.option.PlaybackOption;

/** Playback controls shared by the player views and the container that hosts one of them. */
public interface Player {
    void setContainer(VideoPlayerContainer container);

    void setFullScreenController(FullScreenController controller);

    void play();

    void setVideoData(VideoData data);

    VideoData getVideoData();

    void setShowProgressBar(boolean show);

    void setUseController(boolean useController);

    void setLoopPlaying(boolean loop);

    void replay();

    void pause();

    void onResume();

    void onPause();

    void prepare();

    void onDestroy();

    void setPlaybackOption(PlaybackOption option);

    void seekTo(long position);

    void releaseSurface(boolean release);

    void detachTextureView();

    void attachTextureView(TextureView textureView);

    /**
     * PlayerStateCallback declares no methods, so this call only registers the receiving object.
     */
    void setStateCallback(PlayerStateCallback callback);
}
