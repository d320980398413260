/*
 * Embeds a WebView-based YouTube player in a FrameLayout that stacks a cover, an overlay and the
 * player, and shows or hides each layer through bit flags. setVideoData loads the cover and then
 * either calls loadPlayer or shows only the cover. Unless the container accepts a play request,
 * loadPlayer builds the internal player, runs its initializer and shows the overlay while it
 * starts. PlayerListener receives the initialized player, loads the video once ready and turns
 * player state changes into calls on the VideoPlayerContainer. A shared stopped flag is set when
 * playback ends and blocks container calls, play/pause and layer changes until a new load or
 * showController clears it.
 */
package com.minezo.player.playerimpl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.minezo.player.FullScreenController;
import com.minezo.player.VideoData;
import com.minezo.player.statusview.PlayerCoverView;
import com.minezo.player.youtube.WebViewYouTubePlayer;
import com.minezo.player.youtube.YouTubePlayerViewInternal;
import com.minezo.player.youtube.ui.DefaultPlayerUIController;

import ad.media.VideoPlayerView;
import ad.media.VideoPlayer;
import app.player.view.VideoPlayerContainer;
import lib.media.player.status.OverlayHolder;
import lib.media.player.youtube.InitializeRunnable;
import lib.media.player.youtube.LoadVideoRunnable;
import lib.media.player.youtube.MuteRunnable;
import lib.media.player.youtube.PlayerError;
import lib.media.player.youtube.PlayerState;
import app.media.core.youtube.YouTubePlayer;
import lib.media.player.youtube.listener.InitListener;
import com.google.android.exoplayer2.video.VideoListener;
import app.media.core.youtube.player.PlayerControllerListener;
import app.media.core.youtube.player.YouTubePlayerListener;
import com.google.android.exoplayer2.video.VideoListener;

public class YoutubePlayerView extends FrameLayout implements VideoPlayerView, PlayerCoverView.Callback {
    public static final int DEFAULT_STATE = 0;
    // Bit flags selecting which layers are visible
    private static final int STATE_COVER = 1;
    /**
     * Flags combine with bitwise OR and visibilityFor tests each one separately, so a state of 6
     * would show the overlay and the player together.
     */
    private static final int STATE_OVERLAY = 2;
    private static final int STATE_PLAYER = 4;
    public VideoPlayerContainer container;
    public VideoData videoData;
    public PlayerCoverView coverView;
    public OverlayHolder overlayView;
    public YouTubePlayerViewInternal internalPlayer;
    /**
     * Stays null until onReady fires, so pause, play and mute do nothing before then.
     */
    public YouTubePlayer player;
    /**
     * One instance is created in initViews and reused by every loadPlayer call, which rewrites its
     * videoId before each init.
     */
    public PlayerListener listener;
    public EmptyHelper helper;
    /**
     * Set when playback ends; while true, container notifications, play/pause and
     * updateViewVisibility are all skipped.
     */
    public boolean stopped;

    public class EmptyHelper{}
    public class PlayerListener implements InitListener, PlayerControllerListener {
        /**
         * Read when onReady fires, so loadPlayer must set it before running the initializer.
         */
        public String videoId;

        public void setPlaying(boolean isPlaying) {
            // Forwards the flag to container.setBuffering, subject to the same stopped and
            // null-container guard as the other notifications.
            YoutubePlayerView.this.updatePlaying(isPlaying);
        }
        @Override
        public void onInit(final YouTubePlayer youTubePlayer) {
            ((WebViewYouTubePlayer) youTubePlayer).addListener(new YouTubePlayerListener() {
                @Override
                public void onReady() {
                    player = youTubePlayer;
                    // On KitKat and older the player layer is shown as soon as it is ready; newer
                    // versions wait for state case 3 below.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        setOverlayVisibility(YoutubePlayerView.this, STATE_PLAYER);
                    }
                    WebViewYouTubePlayer webPlayer = (WebViewYouTubePlayer) youTubePlayer;
                    // Posted to the player's own handler, starting the video at 0 seconds.
                    webPlayer.handler.post(new LoadVideoRunnable(webPlayer, videoId, 0.0F));
                    // Muted at ready time; the next state change unmutes it.
                    applyMute(YoutubePlayerView.this, true);
                }

                @Override
                public void onStateChange(PlayerState state) {
                    // Every state change unmutes, whatever the new state is.
                    applyMute(YoutubePlayerView.this, false);
                    // Switches on the enum's ordinal position; ordinals other than 2, 3 and 4 are
                    // ignored.
                    switch (state.ordinal()) {
                        case 2:
                            // playback ended
                            notifyPlaybackComplete();
                            // The cover is shown before stopped is set, because
                            // updateViewVisibility returns early once stopped is true;
                            // notifyPlaybackComplete above depends on the same ordering.
                            setOverlayVisibility(YoutubePlayerView.this, STATE_COVER);
                            stopped = true;
                            // Detaches the seek bar listener and clears the touching state until a
                            // new load or showController re-enables it.
                            setSeekBarEnabled(YoutubePlayerView.this, false);
                            break;
                        case 3:
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                setOverlayVisibility(YoutubePlayerView.this, STATE_PLAYER);
                            }
                            notifyResume();
                            break;
                        case 4:
                            notifyPaused();
                            break;
                    }
                }

                @Override
                public void onError(PlayerError error) {
                    // The container receives a null error.
                    notifyError();
                }

                @Override
                public void onVideoLoaded(String videoId) {
                    notifyVideoLoaded();
                }
            });
        }
    }
    public YoutubePlayerView(Context context) {
        super(context);
        initViews();
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public YoutubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void startPlayback() {

    }

    @Override
    public void hideController() {

    }

    @Override
    public View getPlayerView() {
        return this;
    }

    public void setSurfaceView(SurfaceView view) {

    }

    @Override
    public void setTextureView(TextureView view) {

    }

    @Override
    public void setMediaSource(VideoListener view) {

    }

    @Override
    public void setPlayer(VideoPlayer videoPlayer) {

    }

    @Override
    public void setLoopPlaying(boolean looping) {

    }

    @Override
    public void setUseController(boolean use) {

    }

    @Override
    public void seekTo(long msec) {

    }

    @Override
    public void setShowProgressBar(boolean show) {

    }

    @Override
    public void attach() {

    }

    @Override
    public void setMuted(boolean mute) {

    }

    @Override
    public VideoData getVideoData() {
        return videoData;
    }

    @Override
    public void detach() {
        playPlayer();
    }

    /**
     * Later children of a FrameLayout draw on top, so the overlay sits above the cover and the
     * internal player, added last in loadPlayer, sits above both; only the cover is visible at
     * first.
     */
    public final void initViews() {
        listener = new PlayerListener();
        helper = new EmptyHelper();
        coverView = new PlayerCoverView(this);
        coverView.listener = this;
        addView(coverView.itemView);
        overlayView = new OverlayHolder(this);
        addView(overlayView.view);
        updateViewVisibility(STATE_COVER);
    }

    @Override
    public void onDestroy() {
        // Tears down the player, then asks for the cover; if stopped is true the visibility call
        // has no effect.
        resetViewP();
        updateViewVisibility(STATE_COVER);
    }

    /**
     * Detaches the internal view and destroys its web player, then nulls the field so later calls
     * skip it.
     */
    private void resetViewP() {
        if (internalPlayer != null) {
            removeView(internalPlayer);
            YouTubePlayerViewInternal internal = internalPlayer;
            internal.removeView(internal.youtubePlayer);
            internal.youtubePlayer.removeAllViews();
            internal.youtubePlayer.destroy();
            internalPlayer = null;
        }
    }

    @Override
    public void onPause() {
        pausePlayer();
    }

    @Override
    public void onResume() {
        playPlayer();
    }

    @Override
    public void showController() {
        // stopped is cleared first so the seek bar change and playPlayer are not skipped.
        stopped = false;
        setControllerSeekBarEnable(true);
        playPlayer();
    }

    @Override
    public void setContainer(VideoPlayerContainer container) {
        // Null is rejected here; the null checks in the notify helpers only cover the time before
        // this is called.
        if (container == null) {
            throw new RuntimeException("PlayerViewContainer is null");
        } else {
            this.container = container;
        }
    }

    public void setFullScreenController(FullScreenController controller) {
        if (internalPlayer != null) {
            internalPlayer.setPlayerFullScreenController(null);
        }
    }

    private void pausePlayer() {
        // Pauses only once the player is ready and playback has not ended.
        if (player != null && !stopped) {
            ((WebViewYouTubePlayer) player).pauseVideo2();
        }
    }

    private void playPlayer() {
        if (player != null && !stopped) {
            ((WebViewYouTubePlayer) player).playVideo2();
        }
    }

    @Override
    public void setVideoData(VideoData data) {
        // Clears stopped so the cover and container calls work for the new video; a null data
        // throws a NullPointerException at the autoPlay read.
        stopped = false;
        setControllerSeekBarEnable(true);
        videoData = data;
        coverView.loadCover(data);
        if (videoData.autoPlay) {
            loadPlayer();
        } else {
            updateViewVisibility(STATE_COVER);
        }
    }

    @Override
    public void loadPlayer() {
        stopped = false;
        // A new player is built only when tryPlayback returns false; when the container accepts
        // requestPlay(1), nothing else here runs.
        if (!tryPlayback()) {
            setControllerSeekBarEnable(true);
            boolean isNotFail = true;
            // Any existing player is destroyed first so at most one internal player is attached.
            if (internalPlayer != null) {
                onDestroy();
            }
            try {
                // Set before init so that onReady loads this video.
                listener.videoId = videoData.videoId;
                internalPlayer = new YouTubePlayerViewInternal(this.getContext());
                internalPlayer.setPlayerFullScreenController(null);
                internalPlayer.setPlayerControllerListener(listener);
                internalPlayer.setVideoTitle(null);
                InitializeRunnable initRunnable = new InitializeRunnable(internalPlayer, listener);
                // The runnable is stored as the pending task and also run at once.
                internalPlayer.pendingTask = initRunnable;
                initRunnable.run();
                addView(internalPlayer);
            } catch (Exception e) {
                String message = e.getMessage();
                // Only exceptions whose message mentions "webview" in any letter case are
                // absorbed: the error is reported, the partial player torn down and the overlay
                // skipped; all others propagate.
                if (!TextUtils.isEmpty(message) && message.toLowerCase().contains("webview")) {
                    isNotFail = false;
                    notifyError();
                    onDestroy();
                } else {
                    throw e;
                }
            }
            // The overlay covers the startup period; onReady or state case 3 later switches to the
            // player layer.
            if (isNotFail)
                setOverlayVisibility(YoutubePlayerView.this, STATE_OVERLAY);
        }
    }

    private void updatePlaying(boolean isPlaying) {
        // Every notify helper below shares this guard, so nothing reaches the container once
        // playback has ended.
        if (!stopped && container != null) {
            container.setBuffering(isPlaying);
        }
    }

    private void notifyResume() {
        if (!stopped && container != null) {
            container.play();
        }
    }

    private void notifyPaused() {
        if (!stopped && container != null) {
            container.pause();
        }
    }

    private void notifyPlaybackComplete() {
        if (!stopped && container != null) {
            container.complete();
        }
    }

    private void notifyVideoLoaded() {
        if (!stopped && container != null) {
            // A loaded video is reported to the container through release.
            container.release();
        }
    }

    private void notifyError() {
        if (!stopped && container != null) {
            container.onError(null);
        }
    }

    private boolean tryPlayback() {
        // Short-circuits, so requestPlay is never called while stopped or without a container.
        return !stopped && container != null && container.requestPlay(1);
    }

    private void setControllerSeekBarEnable(boolean enable) {
        if (internalPlayer != null) {
            // The cast assumes the internal player's UI controller is a DefaultPlayerUIController.
            DefaultPlayerUIController controller = (DefaultPlayerUIController) internalPlayer.getPlayerUIController();
            if (enable) {
                // Enabling re-attaches the controller as its own seek bar listener; disabling
                // removes it and resets seekBarTouching.
                controller.seekBar.setOnSeekBarChangeListener(controller);
            } else {
                controller.seekBar.setOnSeekBarChangeListener(null);
                controller.seekBarTouching = false;
            }
        }
    }

    public final void updateViewVisibility(int state) {
        // Ignored while stopped, which keeps the cover shown after playback ends.
        if (stopped)
            return;
        if (coverView != null)
            coverView.itemView.setVisibility(visibilityFor(state, STATE_COVER));
        if (overlayView != null)
            overlayView.view.setVisibility(visibilityFor(state, STATE_OVERLAY));
        if (internalPlayer != null)
            internalPlayer.setVisibility(visibilityFor(state, STATE_PLAYER));
    }

    public final int visibilityFor(int state, int flag) {
        // For state 6 and flag 2, 6 & 2 = 2 gives VISIBLE; with flag 1, 6 & 1 = 0 gives GONE.
        return (state & flag) > 0 ? View.VISIBLE : View.GONE;
    }

    /**
     * These static wrappers give the anonymous listener access to the view's private helpers.
     */
    public static void setOverlayVisibility(YoutubePlayerView view, int state) {
        view.updateViewVisibility(state);
    }

    public static void setSeekBarEnabled(YoutubePlayerView view, boolean enable) {
        view.setControllerSeekBarEnable(enable);
    }

    public static void applyMute(YoutubePlayerView view, boolean mute) {
        view.setMute(mute);
    }

    private void setMute(boolean mute) {
        // Skipped until onReady has stored the player; the mute change is posted to the player's
        // handler.
        if (player != null) {
            WebViewYouTubePlayer webPlayer = (WebViewYouTubePlayer) player;
            webPlayer.handler.post(new MuteRunnable(webPlayer, mute));
        }
    }
}
