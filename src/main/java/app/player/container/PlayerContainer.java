/*
 * Holds one swappable player implementation inside a ViewGroup and forwards VideoController2 calls
 * to it; most of them do nothing while no player exists. setPlayerType builds the player, puts its
 * view at index 0 of the container and hands the player this object through setContainer.
 * Callbacks such as onPrepared, onPaused, resume, onPlaybackComplete and handleError update the
 * completed, paused and prepared flags, the PlayTimer and the window's keep-screen-on flag. They
 * then notify every registered VideoPlayerListener.
 */
package app.player.container;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.VideoData;
import com.minezo.player.playerimpl.AdmobPicPlayerView;
import com.minezo.player.playerimpl.AdmobVideoPlayerView;
import com.minezo.player.playerimpl.EmptyPlayerView;
import com.minezo.player.playerimpl.NativePlayerView;
import com.minezo.player.playerimpl.NoControlPicPlayerView;
import com.minezo.player.playerimpl.NoControlVideoPlayerView;
import com.minezo.player.playerimpl.YoutubePlayerView;

import app.ad.PlayTimer;
import app.ad.VideoController2;
import app.ad.VideoPlayer;
import app.ad.VideoPlayerListener;
import app.ad.VideoPlayerListenerList;
import app.trace.util.TracedHelpers;
import com.google.android.exoplayer2.video.VideoListener;

public class PlayerContainer implements VideoController2 {
    /**
     * completed is set by onPlaybackComplete and onDestroy and cleared by setVideoData,
     * tryPlayback and resume. paused is set only by onPaused. prepared is set by onPrepared,
     * cleared only by onDestroy, and gates resume.
     */
    public boolean completed, paused, prepared;
    /**
     * Starts at 0. onDestroy sets it to -1 for types 6 to 13, so that the equality test in
     * setPlayerType fails on the next request.
     */
    public int playerType;
    /**
     * onPrepared, onPaused, onPlaybackComplete and startPlayback2 pause this timer; only resume
     * sets its start time.
     */
    public PlayTimer progress = new PlayTimer();

    public Context context;
    public ViewGroup container;
    /**
     * Null until the first setPlayerType call.
     */
    public VideoController2 player;
    public VideoPlayerListenerList listeners = new VideoPlayerListenerList();


    /**
     * The context comes from the container; setKeepScreenOn later casts it to Activity.
     */
    public PlayerContainer(ViewGroup container) {
        AppMethodBeat.i(61996);
        this.context = container.getContext();
        this.container = container;
        AppMethodBeat.o(61996);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(62051);
        if (this.player != null) {
            this.player.onPause();
        }
        AppMethodBeat.o(62051);
    }

    @Override
    public View getPlayerView() {
        AppMethodBeat.i(62009);
        // Unlike the other forwarders this has no null check, so setPlayerType must have run
        // first.
        View view = this.player.getPlayerView();
        AppMethodBeat.o(62009);
        return view;
    }

    @Override
    public VideoData getVideoData() {
        AppMethodBeat.i(62019);
        if (this.player != null) {
            VideoData videoData = this.player.getVideoData();
            AppMethodBeat.o(62019);
            return videoData;
        }
        AppMethodBeat.o(62019);
        return null;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(62055);
        if (this.player != null) {
            this.player.onResume();
        }
        AppMethodBeat.o(62055);
    }

    public void setPlayerType(int playerType2) {
        AppMethodBeat.i(62162);
        // A repeated call with the current type is a no-op. For example, setPlayerType(3) twice
        // builds one player; a later setPlayerType(5) removes that view and builds
        // LightNativePlayerView(container, true).
        if (this.player == null || playerType2 != this.playerType) {
            if (this.player != null) {
                // The old view is removed before the new one is added, so the container holds one
                // player view at a time.
                this.container.removeView(this.player.getPlayerView());
            }
            // Pick the player implementation for the requested type
            AppMethodBeat.i(62339);
            VideoController2 newPlayer;
            // 6 and 8 share a class, as do 7 and 9. 10/12 and 11/13 differ only by the second
            // argument, 0 or 1. Any other value, including -1 and 0, yields EmptyPlayerView.
            switch (playerType2) {
                case 1:
                    newPlayer = new YoutubePlayerView(this.context);
                    break;
                case 2:
                    newPlayer = new NativePlayerView(this.context);
                    break;
                case 3:
                    newPlayer = new LightNativePlayerView(this.container, false);
                    break;
                case 4:
                    newPlayer = new DefaultPlayerView(this.container);
                    break;
                case 5:
                    newPlayer = new LightNativePlayerView(this.container, true);
                    break;
                case 6:
                case 8:
                    newPlayer = new AdmobVideoPlayerView(this.context);
                    break;
                case 7:
                case 9:
                    newPlayer = new AdmobPicPlayerView(this.context);
                    break;
                case 10:
                    newPlayer = new NoControlVideoPlayerView(this.context, 0);
                    break;
                case 11:
                    newPlayer = new NoControlPicPlayerView(this.context, 0);
                    break;
                case 12:
                    newPlayer = new NoControlVideoPlayerView(this.context, 1);
                    break;
                case 13:
                    newPlayer = new NoControlPicPlayerView(this.context, 1);
                    break;
                default:
                    newPlayer = new EmptyPlayerView(this.context);
                    break;
            }
            AppMethodBeat.o(62339);
            this.player = newPlayer;
            // This gives the wrapped player a reference back to this container.
            this.player.setContainer(this);
            // Index 0 places the player view before any other children, so it is drawn beneath
            // them.
            this.container.addView(this.player.getPlayerView(), 0);
            this.playerType = playerType2;
            AppMethodBeat.o(62162);
            return;
        }
        AppMethodBeat.o(62162);
    }

    @Override
    public void setLoopPlaying(boolean loop) {
        AppMethodBeat.i(62094);
        if (this.player != null) {
            this.player.setLoopPlaying(loop);
        }
        AppMethodBeat.o(62094);
    }

    @Override
    public void stopPlayback() {
        AppMethodBeat.i(62046);
        // getVideoData returns null when no player exists, so calling this before a player has
        // video data throws.
        if (getVideoData() != null) {
            if (this.player != null) {
                this.player.stopPlayback();
            }
            AppMethodBeat.o(62046);
            return;
        }
        throw TracedHelpers.newIllegalStateWithMessage("must set video data first", 62046);
    }

    @Override
    public void showController() {
        AppMethodBeat.i(62067);
        if (this.player != null) {
            this.player.showController();
        }
        AppMethodBeat.o(62067);
    }

    /**
     * Intentionally empty; only the wrapped player receives setContainer, from setPlayerType.
     */
    @Override
    public void setContainer(PlayerContainer container2) {
    }

    @Override
    public void seekTo(long position) {
        AppMethodBeat.i(62037);
        if (this.player != null) {
            this.player.seekTo(position);
        }
        AppMethodBeat.o(62037);
    }

    @Override
    public void hideController() {
        AppMethodBeat.i(62156);
        if (this.player != null) {
            this.player.hideController();
        }
        AppMethodBeat.o(62156);
    }

    public void addListener(VideoPlayerListener listener) {
        AppMethodBeat.i(62103);
        // Duplicates are skipped, so each listener is notified once per event.
        if (this.listeners.contains(listener)) {
            AppMethodBeat.o(62103);
            return;
        }
        this.listeners.add(listener);
        AppMethodBeat.o(62103);
    }

    @Override
    public void setUseController(boolean useController) {
        AppMethodBeat.i(62086);
        if (this.player != null) {
            this.player.setUseController(useController);
        }
        AppMethodBeat.o(62086);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(62059);
        // The player is hidden and muted before its own onDestroy. The player reference is kept,
        // so types 1 to 5 reuse the same object when setPlayerType is called again with the same
        // type.
        if (this.player != null) {
            this.player.hideController();
            this.player.setMuted(true);
            this.player.onDestroy();
        }
        // With completed set, setProgressEnabled ignores loading changes until new data or
        // playback clears it.
        this.completed = true;
        this.prepared = false;
        this.paused = false;
        // Ad and no-control players are recreated on next use
        if (this.playerType == 6 || this.playerType == 7 || this.playerType == 8 || this.playerType == 9 || this.playerType == 10 || this.playerType == 11 || this.playerType == 12 || this.playerType == 13) {
            this.playerType = -1;
        }
        AppMethodBeat.o(62059);
    }

    @Override
    public void setMuted(boolean mute) {
        AppMethodBeat.i(62143);
        if (this.player != null) {
            this.player.setMuted(mute);
        }
        AppMethodBeat.o(62143);
    }

    @Override
    public void setShowProgressBar(boolean show) {
        AppMethodBeat.i(62089);
        if (this.player != null) {
            this.player.setShowProgressBar(show);
        }
        AppMethodBeat.o(62089);
    }

    @Override
    public void bindVideoPlayer(VideoPlayer player2) {
        AppMethodBeat.i(62136);
        if (this.player != null) {
            this.player.bindVideoPlayer(player2);
        }
        AppMethodBeat.o(62136);
    }

    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        AppMethodBeat.i(62151);
        if (this.player != null) {
            this.player.setSurfaceView(surfaceView);
        }
        AppMethodBeat.o(62151);
    }

    public void setPlaybackSpeed(float speed) {
        AppMethodBeat.i(62212);
        // The value goes only to the listeners' onVolumeChanged; the player itself is not called.
        this.listeners.onVolumeChanged(speed);
        AppMethodBeat.o(62212);
    }

    @Override
    public void setTextureView(TextureView textureView) {
        AppMethodBeat.i(62147);
        if (this.player != null) {
            this.player.setTextureView(textureView);
        }
        AppMethodBeat.o(62147);
    }

    public void onPlaybackComplete() {
        AppMethodBeat.i(62205);
        this.progress.pause();
        this.completed = true;
        // Clearing paused makes a later resume report onVideoPlay rather than onSeek.
        this.paused = false;
        setKeepScreenOn(false);
        this.listeners.onVideoComplete();
        AppMethodBeat.o(62205);
    }

    @Override
    public void setVideoData(VideoData data) {
        AppMethodBeat.i(62014);
        this.completed = false;
        this.paused = false;
        if (this.player != null) {
            this.player.setVideoData(data);
        }
        AppMethodBeat.o(62014);
    }

    public boolean tryPlayback(int reason) {
        AppMethodBeat.i(62169);
        // When the listeners' onKeyEvent returns true, the call returns true and leaves flags and
        // screen state untouched. Otherwise completed is cleared, the screen is kept on and false
        // is returned.
        if (this.listeners.onKeyEvent(reason)) {
            AppMethodBeat.o(62169);
            return true;
        }
        this.completed = false;
        setKeepScreenOn(true);
        AppMethodBeat.o(62169);
        return false;
    }

    public void setKeepScreenOn(boolean on) {
        AppMethodBeat.i(62216);
        // Window flag 128 is added or cleared on the Activity. Any exception, including the
        // ClassCastException from a non-Activity context, is swallowed, so callers never fail
        // here.
        try {
            if (on) {
                ((Activity) this.context).getWindow().addFlags(128);
            } else {
                ((Activity) this.context).getWindow().clearFlags(128);
            }
        } catch (Exception e) {
            // context may not be an Activity
        }
        AppMethodBeat.o(62216);
    }

    public void handleError(Throwable exception) {
        AppMethodBeat.i(62182);
        // Only the screen flag and listeners are touched; the flags and timer keep their state.
        setKeepScreenOn(false);
        this.listeners.onError(exception);
        AppMethodBeat.o(62182);
    }

    public void onPrepared() {
        AppMethodBeat.i(62176);
        // The timer is paused on every call, but the rest runs once until onDestroy clears
        // prepared. A second call only pauses the timer and returns.
        this.progress.pause();
        if (this.prepared) {
            AppMethodBeat.o(62176);
            return;
        }
        this.prepared = true;
        setKeepScreenOn(false);
        this.listeners.onStop();
        AppMethodBeat.o(62176);
    }

    public void onPaused() {
        AppMethodBeat.i(62200);
        this.progress.pause();
        // Setting paused routes the next resume into its onSeek branch.
        this.paused = true;
        setKeepScreenOn(false);
        this.listeners.onVideoPause();
        AppMethodBeat.o(62200);
    }

    public void setProgressEnabled(boolean enabled) {
        AppMethodBeat.i(62208);
        // Loading changes are dropped once playback has completed or the container was destroyed.
        if (this.completed) {
            AppMethodBeat.o(62208);
            return;
        }
        this.listeners.onLoadingChanged(enabled);
        AppMethodBeat.o(62208);
    }

    public void startPlayback2() {
        AppMethodBeat.i(62201);
        this.progress.pause();
        setKeepScreenOn(true);
        this.listeners.onReady();
        AppMethodBeat.o(62201);
    }

    @Override
    public void setSubtitleView(VideoListener view) {
        AppMethodBeat.i(62027);
        if (this.player != null) {
            this.player.setSubtitleView(view);
        }
        AppMethodBeat.o(62027);
    }

    public void resume() {
        AppMethodBeat.i(62191);
        // Nothing happens until onPrepared has run.
        if (!this.prepared) {
            AppMethodBeat.o(62191);
            return;
        }
        this.completed = false;
        // Start timing unless the timer already runs
        AppMethodBeat.i(61475);
        if (!this.progress.isStarted()) {
            // A timer that is already started keeps its first start time across repeated resume
            // calls.
            this.progress.startTimeMs = this.progress.getNowMillis();
        }
        AppMethodBeat.o(61475);
        // For example, onPrepared then resume notifies onVideoPlay; onPaused then resume notifies
        // onSeek and clears paused, so a further resume notifies onVideoPlay again.
        if (this.paused) {
            AppMethodBeat.i(62195);
            this.paused = false;
            setKeepScreenOn(true);
            this.listeners.onSeek();
            AppMethodBeat.o(62195);
        } else {
            setKeepScreenOn(true);
            this.listeners.onVideoPlay();
        }
        AppMethodBeat.o(62191);
    }

    @Override
    public void reset() {
        AppMethodBeat.i(62097);
        if (this.player != null) {
            this.player.reset();
        }
        AppMethodBeat.o(62097);
    }

    @Override
    public void startPlayback() {
        AppMethodBeat.i(62033);
        if (this.player != null) {
            this.player.startPlayback();
        }
        AppMethodBeat.o(62033);
    }
}
