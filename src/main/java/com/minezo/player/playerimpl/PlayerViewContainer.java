/*
 * A FrameLayout that hosts a single PlayerView chosen by setPlayerType and implements Player
 * mostly by forwarding calls to that view, doing nothing when no view is set. setContainer(this)
 * gives the hosted view a reference back to this container. The container's public event methods,
 * such as pausePlayback, stop, restart and onComplete, update the stopped, paused and completed
 * flags, drive PlayTimer, toggle the window's keep-screen-on flag and fan each event out to the
 * PlayerListenerList. setPlayerType has to run before setVideoData and play, because data set
 * without a view is dropped and play then throws. onDestroy tears the view down and clears the
 * reference so that a new type can be installed.
 */
package com.minezo.player.playerimpl;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.FullScreenController;
import com.minezo.player.VideoData;

import lib.media.base.engine.option.PlaybackOption;
import lib.player.api.PlayTimer;
import lib.player.api.Player;
import lib.player.api.PlayerListener;
import lib.player.api.PlayerListenerList;
import lib.player.api.PlayerStateCallback;
import lib.player.api.PlayerView;
import lib.trace.support.outline.TraceOutline;

public class PlayerViewContainer extends FrameLayout implements Player {
    /**
     * Null until setPlayerType runs, and null again after onDestroy. Every forwarding method
     * checks for null.
     */
    public PlayerView playerView;
    /**
     * Set by stop and cleared only by onDestroy. restart leaves it set, so after a restart a later
     * stop only pauses the timer.
     */
    public boolean stopped;
    /**
     * Set by pausePlayback and cleared by resumeFromPause, release, onComplete, setVideoData and
     * onDestroy.
     */
    public boolean paused;
    /**
     * While true, setPlaybackActive drops its calls. Cleared by canProceed when listeners refuse,
     * by restart and by setVideoData.
     */
    public boolean completed;
    public PlayerListenerList listeners;
    /**
     * Accumulates play time. Only restart starts it, and most state changes pause it.
     */
    public PlayTimer playTimer;


    /**
     * Each constructor builds the listener list and timer. No player view exists until
     * setPlayerType is called.
     */
    public PlayerViewContainer(Context context) {
        super(context);
        AppMethodBeat.i(22211);
        this.listeners = new PlayerListenerList();
        this.playTimer = new PlayTimer();
        AppMethodBeat.o(22211);
    }

    public PlayerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(22214);
        this.listeners = new PlayerListenerList();
        this.playTimer = new PlayTimer();
        AppMethodBeat.o(22214);
    }

    public PlayerViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(22219);
        this.listeners = new PlayerListenerList();
        this.playTimer = new PlayTimer();
        AppMethodBeat.o(22219);
    }

    /**
     * The listeners decide the result. When they refuse, completed is cleared and the screen is
     * kept on before returning false.
     */
    public boolean canProceed(int code) {
        AppMethodBeat.i(22335);
        if (listeners.canProceed(code)) {
            AppMethodBeat.o(22335);
            return true;
        } else {
            this.completed = false;
            this.setViewKeepScreenOn(true);
            AppMethodBeat.o(22335);
            return false;
        }
    }

    /**
     * The context is cast to Activity. If it is not an Activity, or the window lookup fails, the
     * exception is swallowed and the call has no effect.
     */
    public void setViewKeepScreenOn(boolean keepOn) {
        AppMethodBeat.i(22380);
        try {
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            if (keepOn) {
                ((Activity) this.getContext()).getWindow().addFlags(128);
            } else {
                ((Activity) this.getContext()).getWindow().clearFlags(128);
            }
        } catch (Exception ignored) {
        }

        AppMethodBeat.o(22380);
    }

    /**
     * Timer, flag, screen flag, then listeners, so listeners observe paused already set.
     */
    public void pausePlayback() {
        AppMethodBeat.i(22358);
        this.playTimer.pause();
        this.paused = true;
        this.setViewKeepScreenOn(false);
        this.listeners.onVideoPause();
        AppMethodBeat.o(22358);
    }

    /**
     * Changes none of the three flags; only the screen flag and onVideoStart are affected.
     */
    public void startPlayback() {
        AppMethodBeat.i(22362);
        this.playTimer.pause();
        this.setViewKeepScreenOn(true);
        this.listeners.onVideoStart();
        AppMethodBeat.o(22362);
    }

    /**
     * The timer is paused on every call, but the flag, screen flag and onVideoStop happen only on
     * the first call until onDestroy resets stopped.
     */
    public void stop() {
        AppMethodBeat.i(22343);
        this.playTimer.pause();
        if (this.stopped) {
            AppMethodBeat.o(22343);
        } else {
            this.stopped = true;
            this.setViewKeepScreenOn(false);
            this.listeners.onVideoStop();
            AppMethodBeat.o(22343);
        }
    }

    /**
     * Acts only after stop. If paused was also set, the path goes through resumeFromPause, and
     * listeners get onVideoResume instead of onVideoPlay. For example, stop then pausePlayback
     * then restart yields onVideoResume.
     */
    public void restart() {
        AppMethodBeat.i(22351);
        if (!this.stopped) {
            AppMethodBeat.o(22351);
        } else {
            this.completed = false;
            this.playTimer.start();
            if (this.paused) {
                this.resumeFromPause();
            } else {
                this.setViewKeepScreenOn(true);
                this.listeners.onVideoPlay();
            }

            AppMethodBeat.o(22351);
        }
    }

    public void resumeFromPause() {
        AppMethodBeat.i(22354);
        this.paused = false;
        this.setViewKeepScreenOn(true);
        this.listeners.onVideoResume();
        AppMethodBeat.o(22354);
    }

    /**
     * Leaves the same state as onComplete; the two differ only in the listener callback.
     */
    public void release() {
        AppMethodBeat.i(22370);
        this.playTimer.pause();
        this.completed = true;
        this.paused = false;
        this.setViewKeepScreenOn(false);
        this.listeners.onVideoRelease();
        AppMethodBeat.o(22370);
    }

    public void onComplete() {
        AppMethodBeat.i(22366);
        this.playTimer.pause();
        this.completed = true;
        this.paused = false;
        this.setViewKeepScreenOn(false);
        this.listeners.onVideoComplete();
        AppMethodBeat.o(22366);
    }

    public void notifyPlayerEvent() {
        AppMethodBeat.i(22347);
        this.listeners.onPlayerEvent();
        AppMethodBeat.o(22347);
    }

    public void onError(Throwable error) {
        AppMethodBeat.i(22346);
        this.setViewKeepScreenOn(false);
        this.listeners.onVideoError(error);
        AppMethodBeat.o(22346);
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * A listener already in the list is skipped, so each one receives an event at most once per
     * dispatch.
     */
    public void addListener(PlayerListener listener) {
        AppMethodBeat.i(22287);
        if (this.listeners.contains(listener)) {
            AppMethodBeat.o(22287);
        } else {
            this.listeners.add(listener);
            AppMethodBeat.o(22287);
        }
    }

    public void removeListener(PlayerListener listener) {
        AppMethodBeat.i(22292);
        this.listeners.remove(listener);
        AppMethodBeat.o(22292);
    }

    /**
     * Only notifies listeners. The hosted view is not told about the volume.
     */
    public void setVolume(float volume) {
        AppMethodBeat.i(22375);
        this.listeners.onVolumeChanged(volume);
        AppMethodBeat.o(22375);
    }

    public long getPlayDuration() {
        AppMethodBeat.i(22261);
        long duration = this.playTimer.getPlayDuration();
        AppMethodBeat.o(22261);
        return duration;
    }

    /**
     * Ignored after release, onComplete or onDestroy until setVideoData, restart or a refusing
     * canProceed clears completed.
     */
    public void setPlaybackActive(boolean active) {
        AppMethodBeat.i(22372);
        if (this.completed) {
            AppMethodBeat.o(22372);
        } else {
            this.listeners.onPlaybackActive(active);
            AppMethodBeat.o(22372);
        }
    }

    /**
     * Zeros both timer fields directly without pausing the timer.
     */
    public void resetPlayTime() {
        AppMethodBeat.i(22381);
        PlayTimer timer = this.playTimer;
        timer.startTime = 0L;
        timer.playDuration = 0L;
        AppMethodBeat.o(22381);
    }

    /**
     * Only the first call takes effect, until onDestroy clears playerView. Codes 3 and 5 both
     * build LightNativePlayerView, with 5 passing true. Any code outside 1 to 9, such as 0, gets
     * EmptyPlayerView, so playerView is never null after this method returns.
     */
    public void setPlayerType(int playerType) {
        AppMethodBeat.i(22330);
        if (this.playerView != null) {
            AppMethodBeat.o(22330);
            return;
        }

        PlayerView playerView;

        AppMethodBeat.i(22533);
        switch(playerType) {
            case 1:
                playerView = new YoutubePlayerView(this.getContext());
                break;
            case 2:
                playerView = new NativePlayerView(this.getContext());
                break;
            case 3:
                playerView = new LightNativePlayerView(this.getContext());
                break;
            case 4:
                playerView = new TabVideoNativePlayerView(this.getContext());
                break;
            case 5:
                playerView = new LightNativePlayerView(this.getContext(), true);
                break;
            case 6:
                playerView = new ColumbusVideoPlayerView(this.getContext());
                break;
            case 7:
                playerView = new ColumbusPicPlayerView(this.getContext());
                break;
            case 8:
                playerView = new AdmobVideoPlayerView(this.getContext());
                break;
            case 9:
                playerView = new AdmobPicPlayerView(this.getContext());
                break;
            default:
                playerView = new EmptyPlayerView(this.getContext());
        }
        AppMethodBeat.o(22533);

        this.playerView = playerView;
        // The view gets its container link before it is attached to the layout.
        this.playerView.setContainer(this);
        this.addView((View)this.playerView);
        AppMethodBeat.o(22330);
    }

    /**
     * The container is the outermost layer, so it ignores any container passed to it.
     */
    @Override
    public void setContainer(PlayerViewContainer container) {
    }

    @Override
    public void setFullScreenController(FullScreenController controller) {
        AppMethodBeat.i(22266);
        if (this.playerView != null) {
            this.playerView.setFullScreenController(controller);
        }

        AppMethodBeat.o(22266);
    }

    /**
     * getVideoData is null whenever no view exists, so play throws before setPlayerType even if
     * setVideoData was called earlier.
     */
    @Override
    public void play() {
        AppMethodBeat.i(22242);
        if (this.getVideoData() == null) {
            throw TraceOutline.newException("must set video data first", 22242);
        } else {
            if (this.playerView != null) {
                this.playerView.play();
            }

            AppMethodBeat.o(22242);
        }
    }

    @Override
    public void setVideoData(VideoData data) {
        // The flags are reset even when there is no view, but the data itself is then dropped.
        AppMethodBeat.i(22225);
        this.paused = false;
        this.completed = false;
        if (this.playerView != null) {
            this.playerView.setVideoData(data);
        }

        AppMethodBeat.o(22225);
    }

    @Override
    public VideoData getVideoData() {
        AppMethodBeat.i(22228);
        VideoData videoData;
        if (this.playerView != null) {
            videoData = this.playerView.getVideoData();
            AppMethodBeat.o(22228);
            return videoData;
        } else {
            AppMethodBeat.o(22228);
            return null;
        }
    }

    @Override
    public void setShowProgressBar(boolean show) {
        AppMethodBeat.i(22274);
        if (this.playerView != null) {
            this.playerView.setShowProgressBar(show);
        }

        AppMethodBeat.o(22274);
    }

    @Override
    public void setUseController(boolean useController) {
        AppMethodBeat.i(22269);
        if (this.playerView != null) {
            this.playerView.setUseController(useController);
        }

        AppMethodBeat.o(22269);
    }

    @Override
    public void setLoopPlaying(boolean loop) {
        AppMethodBeat.i(22278);
        if (this.playerView != null) {
            this.playerView.setLoopPlaying(loop);
        }

        AppMethodBeat.o(22278);
    }

    @Override
    public void replay() {
        AppMethodBeat.i(22280);
        if (this.playerView != null) {
            this.playerView.replay();
        }

        AppMethodBeat.o(22280);
    }

    /**
     * Forwards to the view only. Container flags, timer and listeners change through pausePlayback
     * instead.
     */
    @Override
    public void pause() {
        AppMethodBeat.i(22258);
        if (this.playerView != null) {
            this.playerView.pause();
        }

        AppMethodBeat.o(22258);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(22249);
        if (this.playerView != null) {
            this.playerView.onResume();
        }

        AppMethodBeat.o(22249);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(22245);
        if (this.playerView != null) {
            this.playerView.onPause();
        }

        AppMethodBeat.o(22245);
    }

    @Override
    public void prepare() {
        AppMethodBeat.i(22233);
        if (this.playerView != null) {
            this.playerView.prepare();
        }

        AppMethodBeat.o(22233);
    }

    /**
     * The view is removed from the layout and its texture and surface are released before the
     * container link is cut and the view is destroyed. Setting completed makes setPlaybackActive
     * inert until new video data is set.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(22253);
        if (this.playerView != null) {
            this.removeView((View)this.playerView);
            this.playerView.detachTextureView();
            this.playerView.releaseSurface(true);
            this.playerView.setContainer((PlayerViewContainer)null);
            this.playerView.onDestroy();
            // Clearing the reference lets a later setPlayerType install a new view.
            this.playerView = null;
        }

        this.completed = true;
        this.stopped = false;
        this.paused = false;
        AppMethodBeat.o(22253);
    }

    @Override
    public void setPlaybackOption(PlaybackOption option) {
        AppMethodBeat.i(22231);
        if (this.playerView != null) {
            this.playerView.setPlaybackOption(option);
        }

        AppMethodBeat.o(22231);
    }

    @Override
    public void seekTo(long position) {
        AppMethodBeat.i(22238);
        if (this.playerView != null) {
            this.playerView.seekTo(position);
        }

        AppMethodBeat.o(22238);
    }

    /**
     * Like the other forwarding methods, this does nothing when no view is installed.
     */
    @Override
    public void releaseSurface(boolean release) {
        AppMethodBeat.i(22317);
        if (this.playerView != null) {
            this.playerView.releaseSurface(release);
        }

        AppMethodBeat.o(22317);
    }

    @Override
    public void detachTextureView() {
        AppMethodBeat.i(22322);
        if (this.playerView != null) {
            this.playerView.detachTextureView();
        }

        AppMethodBeat.o(22322);
    }

    @Override
    public void attachTextureView(TextureView textureView) {
        AppMethodBeat.i(22319);
        if (this.playerView != null) {
            this.playerView.attachTextureView(textureView);
        }

        AppMethodBeat.o(22319);
    }

    @Override
    public void setStateCallback(PlayerStateCallback callback) {
        AppMethodBeat.i(22314);
        if (this.playerView != null) {
            this.playerView.setStateCallback(callback);
        }

        AppMethodBeat.o(22314);
    }



}
