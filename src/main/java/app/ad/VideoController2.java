/*
 * Declares the contract a playback controller offers: attaching video data, seeking, starting and
 * stopping, muting, lifecycle hooks, controller visibility, and the wiring of surfaces, container
 * and player.
 */
package app.ad;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.minezo.player.VideoData;

import app.player.container.PlayerContainer;
import com.google.android.exoplayer2.video.VideoListener;

public interface VideoController2 {
    void setVideoData(VideoData videoData);

    VideoData getVideoData();

    void seekTo(long ms);

    void startPlayback();

    void stopPlayback();

    void setMuted(boolean isMute);

    View getPlayerView();

    void onPause();

    void onResume();

    void showController();

    void hideController();

    /**
     * Links the controller to a VideoPlayer wrapper that owns the ExoPlayer instance.
     */
    void bindVideoPlayer(VideoPlayer player);

    void setUseController(boolean useController);

    /**
     * 设置视频容器view
     */
    void setSurfaceView(SurfaceView surfaceView);

    /**
     * 设置TextureView
     */
    void setTextureView(TextureView textureView);

    /**
     * 设置播放容器
     */
    void setContainer(PlayerContainer container);

    /**
     * Takes an ExoPlayer VideoListener, not a View, despite the name.
     */
    void setSubtitleView(VideoListener view);

    void setLoopPlaying(boolean isLoop);

    void setShowProgressBar(boolean isShow);

    void reset();

    void onDestroy();
}
