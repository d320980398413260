/*
 * Wraps a VideoPlayerContainer in a view inflated from slide_play_view and exposes it to feed
 * pages. Most methods forward to the container; seekTo, resumePlayback and setTextureView go to
 * its current player and do nothing when there is none. A released flag follows the player's life:
 * release, releasePlayer and destroy set it, start and prepare clear it, and isReleased reports
 * it. Each PlayerListener is adapted to the container's VideoEventListener through one bridge,
 * kept in a map so it can be removed later. Small helpers show and hide the play button, the
 * loading controls and the like guide.
 */
package com.alnevia.video.norteria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ad.media.PlaybackTimer;
import ad.media.VideoEventListener;
import ad.media.VideoPlayerView;
import app.player.core.PlayerListener;
import app.player.view.VideoPlayerContainer;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.VideoData;

import java.util.HashMap;
import java.util.Map;

public class SlidePlayView extends FrameLayout {
    public ConstraintLayout controlsLayout;
    public LottieAnimationView loadingView;
    public ImageView playButton;
    /** The cover shown between videos; hidden once an ad's status arrives. */
    public View interludeView;
    public VideoPlayerContainer playerController;
    /**
     * Set by togglePlay when it pauses and cleared when it plays, or set directly through
     * setTriggerPause.
     */
    public boolean triggerPause;
    /** Set when the player is destroyed, cleared when it is prepared or started again. */
    private boolean released;
    /** Set when the user paused, so that coming back does not resume by itself. */
    public boolean pausedByUser;
    /** The like guide over the video, inflated on first use. */
    public View likeGuideLayout;
    public LottieAnimationView likeGuideAnim;
    /**
     * Maps each PlayerListener given to addListener to the bridge registered with the container.
     */
    private final Map<PlayerListener, VideoEventListener> listenerBridges = new HashMap<>();

    /**
     * controlsLayout, loadingView and the like guide views are not set here; hideLoading and
     * hideLikeGuide check them for null.
     */
    public SlidePlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(22588);
        this.triggerPause = false;
        AppMethodBeat.i(22595);
        View.inflate(getContext(), R.layout.slide_play_view, this);
        this.playerController = new VideoPlayerContainer(this);
        this.playButton = (ImageView) findViewById(R.id.btn_play);
        this.interludeView = findViewById(R.id.iv_interlude);
        setClipChildren(false);
        AppMethodBeat.o(22595);
        AppMethodBeat.o(22588);
    }

    /**
     * Only 0 (VISIBLE) fades the view in, from fully transparent over 500 ms. Any other value
     * hides it at once as GONE, with no fade.
     */
    public final void setViewVisible(View view, int i) {
        AppMethodBeat.i(22735);
        if (i == 0) {
            view.setAlpha(0.0f);
            view.setVisibility(View.VISIBLE);
            // setListener(null) clears any listener left on the view's reused ViewPropertyAnimator
            // by an earlier animation.
            view.animate().alpha(1.0f).setDuration(500).setListener(null);
        } else {
            view.setVisibility(View.GONE);
        }
        AppMethodBeat.o(22735);
    }

    public void addPlayerListener(VideoEventListener videoEventListener) {
        AppMethodBeat.i(22617);
        this.playerController.addListener(videoEventListener);
        AppMethodBeat.o(22617);
    }

    public void disableController() {
        AppMethodBeat.i(22609);
        this.playerController.setUseController(false);
        setShowProgressBar(false);
        AppMethodBeat.o(22609);
    }

    /**
     * Adds finished runs to the current one. Example: elapsedMillis 4000, startTimeMillis 10000
     * and current time 12500 give 12500 - 10000 + 4000 = 6500; a stopped timer returns 4000 as it
     * is.
     */
    public long getPlayDuration() {
        AppMethodBeat.i(22687);
        AppMethodBeat.i(59565);
        PlaybackTimer timer = this.playerController.progressTimer;
        AppMethodBeat.i(59025);
        long duration;
        if (timer.isRunning()) {
            // While running, add the time of the current run to what was already counted.
            long accumulated = timer.elapsedMillis;
            duration = timer.getCurrentTimeMillis() - timer.startTimeMillis + accumulated;
            AppMethodBeat.o(59025);
        } else {
            duration = timer.elapsedMillis;
            AppMethodBeat.o(59025);
        }
        AppMethodBeat.o(59565);
        AppMethodBeat.o(22687);
        return duration;
    }

    public VideoData getVideoData() {
        AppMethodBeat.i(22668);
        VideoData videoData = this.playerController.getVideoData();
        AppMethodBeat.o(22668);
        return videoData;
    }

    /**
     * Acts only when both views are set and the loading animation is visible. It stops the
     * animation and hides the whole controls layout at once, since 8 is View.GONE and
     * setViewVisible fades only for 0.
     */
    public void hideLoading() {
        AppMethodBeat.i(22739);
        LottieAnimationView lottieAnimationView = this.loadingView;
        if (lottieAnimationView != null && this.controlsLayout != null && lottieAnimationView.getVisibility() == View.VISIBLE) {
            this.loadingView.cancelAnimation();
            setViewVisible(this.controlsLayout, 8);
        }
        AppMethodBeat.o(22739);
    }

    public void hidePlayButton() {
        AppMethodBeat.i(22677);
        this.playButton.setVisibility(View.GONE);
        AppMethodBeat.o(22677);
    }

    /**
     * True whenever the container's paused flag is false, whether or not a video is loaded.
     */
    public boolean isPlaying() {
        AppMethodBeat.i(22644);
        boolean isPlaying2 = !this.playerController.paused;
        AppMethodBeat.o(22644);
        return isPlaying2;
    }

    public void pause() {
        AppMethodBeat.i(22634);
        this.playerController.onPause();
        AppMethodBeat.o(22634);
    }

    /**
     * release and releasePlayer do the same thing. Setting released again after onDestroy means it
     * is true on return, even if something run inside onDestroy cleared it.
     */
    public void release() {
        AppMethodBeat.i(22636);
        this.released = true;
        this.playerController.onDestroy();
        this.released = true;
        AppMethodBeat.o(22636);
    }

    public void releasePlayer() {
        AppMethodBeat.i(22722);
        this.released = true;
        this.playerController.onDestroy();
        this.released = true;
        AppMethodBeat.o(22722);
    }

    public void removePlayerListener(VideoEventListener videoEventListener) {
        AppMethodBeat.i(22623);
        AppMethodBeat.i(59600);
        // Removes this exact VideoEventListener; a PlayerListener added through addListener has to
        // go through removeListener, because the container holds its bridge instead.
        this.playerController.listeners.remove(videoEventListener);
        AppMethodBeat.o(59600);
        AppMethodBeat.o(22623);
    }

    /**
     * Destroys the container's player as destroy does, but leaves released unchanged, so
     * isReleased does not change.
     */
    public void reset() {
        AppMethodBeat.i(22709);
        this.playerController.onDestroy();
        AppMethodBeat.o(22709);
    }

    /**
     * Resumes the current player directly, skipping the container's onResume that resume() uses,
     * and leaves pausedByUser alone.
     */
    public void resumePlayback() {
        AppMethodBeat.i(22640);
        AppMethodBeat.i(59561);
        VideoPlayerView player = this.playerController.currentPlayer;
        if (player != null) {
            player.onResume();
        }
        AppMethodBeat.o(59561);
        AppMethodBeat.o(22640);
    }

    /**
     * When no player exists yet, the seek is dropped.
     */
    public void seekTo(long j) {
        AppMethodBeat.i(22724);
        AppMethodBeat.i(59543);
        VideoPlayerView player = this.playerController.currentPlayer;
        if (player != null) {
            player.seekTo(j);
        }
        AppMethodBeat.o(59543);
        AppMethodBeat.o(22724);
    }

    public void setLoopPlaying(boolean z) {
        AppMethodBeat.i(22605);
        this.playerController.setLoopPlaying(z);
        AppMethodBeat.o(22605);
    }

    public void setMuted(boolean z) {
        AppMethodBeat.i(22702);
        this.playerController.setMuted(z);
        AppMethodBeat.o(22702);
    }

    public void setPlayerType(int i) {
        AppMethodBeat.i(22714);
        this.playerController.switchPlayerType(i);
        AppMethodBeat.o(22714);
    }

    public void setShowProgressBar(boolean z) {
        AppMethodBeat.i(22612);
        this.playerController.setShowProgressBar(z);
        AppMethodBeat.o(22612);
    }

    public void setTextureView(TextureView textureView) {
        AppMethodBeat.i(22706);
        AppMethodBeat.i(59638);
        VideoPlayerView player = this.playerController.currentPlayer;
        if (player != null) {
            player.setTextureView(textureView);
        }
        AppMethodBeat.o(59638);
        AppMethodBeat.o(22706);
    }

    public void setTriggerPause(boolean z) {
        this.triggerPause = z;
    }

    public void setVideoData(VideoData videoData) {
        AppMethodBeat.i(22659);
        this.playerController.setVideoData(videoData);
        AppMethodBeat.o(22659);
    }

    public void showPlayButton() {
        AppMethodBeat.i(22671);
        this.playButton.setVisibility(View.VISIBLE);
        AppMethodBeat.o(22671);
    }

    /**
     * Clears released first, so isReleased is false once playback starts again.
     */
    public void start() {
        AppMethodBeat.i(22629);
        this.released = false;
        this.playerController.startPlayback();
        AppMethodBeat.o(22629);
    }

    /**
     * Calls the container's complete(), not onPause or onDestroy, and leaves released alone.
     */
    public void stopPlayback() {
        AppMethodBeat.i(22601);
        this.playerController.complete();
        AppMethodBeat.o(22601);
    }

    /**
     * Takes the container's paused flag as the current state. Pausing sets triggerPause, shows the
     * play button and then pauses; playing clears triggerPause and goes through start, which also
     * clears released.
     */
    public void togglePlay() {
        AppMethodBeat.i(22654);
        if (this.playerController.paused) {
            this.triggerPause = false;
            start();
        } else {
            this.triggerPause = true;
            showPlayButton();
            pause();
        }
        AppMethodBeat.o(22654);
    }

    public final void setViewVisibility(View view, int visibility) {
        setViewVisible(view, visibility);
    }

    /**
     * Either view may be null, and each one is handled only if it is set.
     */
    public void hideLikeGuide() {
        if (likeGuideAnim != null) {
            likeGuideAnim.cancelAnimation();
        }
        if (likeGuideLayout != null) {
            likeGuideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * showPauseIcon and hidePauseIcon are other names for showPlayButton and hidePlayButton.
     */
    public void showPauseIcon() {
        showPlayButton();
    }

    public void hidePauseIcon() {
        hidePlayButton();
    }

    public boolean isPaused() {
        return this.playerController.paused;
    }

    /** Goes on playing after a pause that was not the user's. */
    public void resume() {
        this.pausedByUser = false;
        this.playerController.onResume();
    }

    /** Attaches the player to its video so that it loads. */
    public void prepare() {
        // Without video data nothing is attached and released keeps its value, so setVideoData
        // must come first.
        if (getVideoData() != null) {
            this.released = false;
            this.playerController.attach();
        }
    }

    /** Loads the video and moves to positionMs. */
    public void prepareFrom(long positionMs) {
        // The seek runs right after attach and still needs a current player; without one, only the
        // prepare takes effect.
        prepare();
        seekTo(positionMs);
    }

    /** Plays the video again from the start, as after an error. */
    public void replay() {
        // start runs last whether or not prepare found video data, so released always ends false
        // here.
        prepare();
        seekTo(0L);
        start();
    }

    /** Back to playing the video once; callers switch looping on after. */
    public void resetPlayMode() {
        setLoopPlaying(false);
    }

    public void detach() {
        if (getVideoData() != null) {
            this.playerController.detach();
        }
    }

    /**
     * The page lets go of its player: it stops, and the shared texture view leaves it for the next
     * page's player.
     */
    public void release(boolean force) {
        release();
    }

    public void destroy() {
        this.released = true;
        this.playerController.onDestroy();
    }

    public void addListener(PlayerListener listener) {
        // Null listeners and listeners already added are ignored, so each PlayerListener gets
        // exactly one bridge and one registration with the container.
        if (listener == null || listenerBridges.containsKey(listener)) {
            return;
        }
        VideoEventListener bridge = new PlayerListenerBridge(listener);
        listenerBridges.put(listener, bridge);
        this.playerController.addListener(bridge);
    }

    public void removeListener(PlayerListener listener) {
        // An unknown or null listener finds no bridge and removes nothing.
        VideoEventListener bridge = listenerBridges.remove(listener);
        if (bridge != null) {
            this.playerController.listeners.remove(bridge);
        }
    }

    /** Hands the container's player events to a page's PlayerListener. */
    static final class PlayerListenerBridge implements VideoEventListener {
        final PlayerListener listener;

        PlayerListenerBridge(PlayerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onVideoError(Throwable error) {
            listener.onVideoError(error);
        }

        @Override
        public boolean onVideoInfo(int code) {
            return listener.onInfo(code);
        }

        /**
         * Volume, stop, reset and release events have no PlayerListener counterpart here and are
         * dropped.
         */
        @Override
        public void onVolumeChanged(float volume) {
        }

        /**
         * The container's start event is reported as the first rendered frame.
         */
        @Override
        public void onVideoStart() {
            listener.onFirstFrameRendered();
        }

        @Override
        public void onVideoPrepared() {
            listener.onVideoPrepared();
        }

        @Override
        public void onVideoStop() {
        }

        @Override
        public void onVideoReset() {
        }

        @Override
        public void onVideoRelease() {
        }

        @Override
        public void onBufferingChanged(boolean buffering) {
            // The start of buffering fires onBufferingStart and then onLoadingChanged(true); the
            // end of buffering fires only onLoadingChanged(false).
            if (buffering) {
                listener.onBufferingStart();
            }
            listener.onLoadingChanged(buffering);
        }

        @Override
        public void onVideoComplete() {
            listener.onVideoComplete();
        }

        @Override
        public void onVideoPause() {
            listener.onVideoPause();
        }

        @Override
        public void onVideoPlay() {
            listener.onVideoPlay();
        }

        @Override
        public void onVideoResume() {
            listener.onVideoResume();
        }
    }

    /** True after release/destroy until the player is prepared or started again. */
    public boolean isReleased() {
        return released;
    }

    /**
     * A double tap liked the video. The hearts are drawn by the controller at the touch point;
     * here the double-tap like guide, whose lesson is now learnt, is closed.
     */
    public void playLikeAnimation() {
        hideLikeGuide();
    }

    /** The same as playLikeAnimation, under the name the feed presenter uses. */
    public void showLikeAnimation() {
        playLikeAnimation();
    }
}
