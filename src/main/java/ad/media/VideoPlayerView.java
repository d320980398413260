/*
 * Contract for a view that hosts a VideoPlayer: callers hand it the player, video data, surface
 * and container, then drive it through attach, lifecycle callbacks and startPlayback.
 */
package ad.media;

import android.view.TextureView;
import android.view.View;

import com.minezo.player.VideoData;

import app.player.view.VideoPlayerContainer;
import com.google.android.exoplayer2.video.VideoListener;

public interface VideoPlayerView {

    void attach();

    void seekTo(long ms);

    View getPlayerView();

    VideoData getVideoData();

    void detach();
    void onDestroy();
    void onPause();
    void onResume();

    void showController();
    void hideController();

    void setTextureView(TextureView view);
    void setContainer(VideoPlayerContainer container);

    void setLoopPlaying(boolean loop);
    void setShowProgressBar(boolean show);

    void setUseController(boolean show);
    void setVideoData(VideoData data);

    void setPlayer(VideoPlayer player);
    /**
     * Accepts an ExoPlayer VideoListener object, not a MediaSource.
     */
    void setMediaSource(VideoListener mediaSource);

    void startPlayback();

    void setMuted(boolean mute);

}
