/*
 * Wraps an ExoPlayer PlayerView, inflated from a layout, into a player controller that a
 * PlayerContainer drives. bindVideoPlayer attaches a SimpleExoPlayer, setVideoData sets the resize
 * mode, and startPlayback, seekTo or showController pass the stored url to playUrl, which builds a
 * media source, prepares it and notifies the container. Player callbacks come back through
 * onPlayerStateChanged, which switches overlay states through showStatus, starts or stops a 100 ms
 * progress poll on a lazily inflated ProgressBar, and reports pause, resume and completion to the
 * container. onPlayerError can record the failing decoder for the url in DecoderRegistry and
 * re-prepare instead of surfacing the error; otherwise it hands the error to the container and
 * sends a tracking event. windowIndex and startPositionMs are shared seek state that playUrl reads
 * and resetPlaybackState clears, and setMuted drops the player so playUrl returns false until the
 * next bind.
 */
package app.player.container;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;
import com.minezo.player.VideoData;
import com.minezo.player.statusview.PlayerCellularAlertView;
import com.minezo.player.statusview.PlayerCoverView;
import com.minezo.player.statusview.PlayerEndView;
import com.minezo.player.statusview.PlayerErrorView;
import com.minezo.player.statusview.PlayerTextureView;
import com.minezo.player.statusview.PlayerTimeBar;

import app.error.ErrorReporter;
import app.ad.PlayerEventListener;
import app.ad.PlayerSources;
import app.ad.VideoController2;
import app.ad.VideoPlayer;
import app.player.strategy.PlayerStrategy;
import app.media.CodecUtils;
import app.common.util.DecoderRegistry;
import app.player.network.QuicHelper;
import app.ui.loading.BaseViewHolder;
import app.trace.util.TracedHelpers;
import app.util3.AppUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoSize;
import app.common.track.event.TrackEvent;

import java.util.Collections;
import java.util.Formatter;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import miui.common.log.LogRecorder;


/**
 * One instance serves as the player event listener, video listener, time bar listener and click
 * listener for every overlay view, so all callbacks land on the same fields below.
 */
public class LightNativePlayerView  implements Player.EventListener,
        PlayerEndView.ReplayListener, PlayerErrorView.RetryListener,
        PlayerCellularAlertView.PlayNowListener, PlayerCoverView.CoverClickListener,
        VideoController2,
        TimeBar.OnScrubListener,
        PlayerTimeBar.TimeSetListener,
        PlayerEventListener,
        VideoListener {

    /** Overlay states handled by {@link #showStatus(int)}. */
    private static final class PlayerStatus {
        /**
         * HIDE_ALL hides the overlay and restores play/pause, HIDE_OVERLAY only hides the overlay,
         * REPLAY and BUFFERING change no overlay content, and RETRY, COVER and CELLULAR_ALERT each
         * attach their own view to the overlay.
         */
        static final int HIDE_ALL = 0;
        static final int HIDE_OVERLAY = 1;
        static final int REPLAY = 2;
        static final int BUFFERING = 3;
        static final int RETRY = 4;
        static final int COVER = 5;
        static final int CELLULAR_ALERT = 6;
    }

    /**
     * formatBuilder and formatter are shared by the position and duration text updates;
     * Util.getStringForTime clears the builder before formatting, so one pair serves every call.
     */
    public final StringBuilder formatBuilder = TracedHelpers.newTracedStringBuilder(61999);
    public final Formatter formatter = new Formatter(formatBuilder, Locale.ENGLISH);

    public final ViewGroup containerView;
    public final Context context;

    public ViewGroup playerLayout;
    public PlayerCoverView coverView;
    public PlayerErrorView errorView;
    public PlayerCellularAlertView cellularAlertView;

    public ProgressBar progressBar;

    public PlayerView playerView;
    public TextView positionText;
    public TextView durationText;
    public PlayerTimeBar timeBar;
    public LinearLayout playPauseLayout;
    public ImageView fullScreenButton;
    /**
     * Null until setContainer runs; each use in this class checks it before calling.
     */
    public PlayerContainer playerController;
    public SimpleExoPlayer player;
    /**
     * Read both by setLoopPlaying and by playUrl, so a value set before a player is bound still
     * applies on the next load.
     */
    public boolean loopPlaying;
    public VideoData videoData;
    /**
     * Together with startPositionMs this is the pending seek: -1 means none, and any other value
     * makes playUrl start the new source at startPositionMs.
     */
    public int windowIndex;
    public long startPositionMs;
    /**
     * True between onScrubStart and onScrubStop, and cleared at end and destroy, so
     * onPositionChanged does not overwrite the dragged time text while the user scrubs.
     */
    public boolean scrubbing;
    public boolean useSurfaceLayout = false;

    /**
     * Holds only a TextureView that setTextureView inserted, so hideController removes nothing
     * that the layout supplied itself.
     */
    public TextureView textureView;

    public SurfaceView surfaceView;

    /**
     * Set by setSubtitleView; it is only registered on a player inside bindVideoPlayer, so setting
     * it after a bind has no effect until the next bind.
     */
    public VideoListener externalListener;

    /**
     * Set before the inflate attempt, so a failed inflation is reported once and never retried;
     * progressBar then stays null and every getProgressBar caller skips its work.
     */
    public boolean progressBarInflated = false;

    /**
     * Counts decoder swaps since the last bind, stopPlayback or unhandled error, and is sent as
     * retry_num, so the first swap reports 1.
     */
    public int decoderRetryCount = 0;

    /**
     * The seek state is cleared first so a fresh instance starts without a pending seek; the
     * layout is inflated with no parent, and the caller attaches it through getPlayerView.
     */
    public LightNativePlayerView(ViewGroup containerView, boolean useSurfaceLayout) {
        this.context = containerView.getContext();
        this.containerView = containerView;
        this.useSurfaceLayout = useSurfaceLayout;
        AppMethodBeat.i(62006);
        resetPlaybackState();
        this.playerLayout = (ViewGroup) LayoutInflater.from(context).inflate(
                this.useSurfaceLayout ? R.layout.player_layout_play_view_light_with_surface : R.layout.player_layout_play_view, null);
        this.playerView = playerLayout.findViewById(R.id.simple_exo_play_view);

        // Controls hide after 3000 ms of inactivity, and each visibility change tells the
        // container whether its progress should be enabled.
        playerView.setControllerVisibilityListener(controllerVisibilityListener);
        playerView.setControllerShowTimeoutMs(3000);
        positionText = playerLayout.findViewById(R.id.player_position);
        durationText = playerLayout.findViewById(R.id.player_duration);
        timeBar = playerLayout.findViewById(R.id.exo_progress);
        timeBar.setOnTimeSetListener(this);
        playPauseLayout = playerLayout.findViewById(R.id.layout_play_pause);
        fullScreenButton = playerLayout.findViewById(R.id.full_screen_img);
        // Full-screen clicks only reach the container; when none is set the click does nothing.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerController != null) {
                    playerController.notifyFullScreen(isUserForceFullScreen());
                }
            }

            // Returns the negation of the container's forceSameFullScreen3, and false when no
            // container is set.
            private boolean isUserForceFullScreen() {
                if (playerController != null) {
                    return !playerController.forceSameFullScreen3();
                } else {
                    return false;
                }
            }
        });
        AppMethodBeat.o(62006);
        AppMethodBeat.o(61999);
    }

    @Override
    public View getPlayerView() {
        // Returns the whole inflated layout, including the time texts and buttons, not just the
        // PlayerView inside it.
        return playerLayout;
    }

    @Override
    public VideoData getVideoData() {
        return videoData;
    }


    @Override
    public void setContainer(PlayerContainer container) {
        this.playerController = container;
    }

    @Override
    public void setUseController(boolean useController) {
        AppMethodBeat.i(62084);
        playerView.setUseController(useController);
        AppMethodBeat.o(62084);
    }

    @Override
    public void setShowProgressBar(boolean show) {
        AppMethodBeat.i(62093);
        // The first call here may inflate the progress bar stub, so hiding it also creates it.
        if (getProgressBar() != null) {
            getProgressBar().setVisibility(show ? View.VISIBLE : View.GONE);
        }
        AppMethodBeat.o(62093);
    }

    @Override
    public void setLoopPlaying(boolean loopPlaying) {
        AppMethodBeat.i(62211);
        this.loopPlaying = loopPlaying;
        // Without a bound player only the field changes; playUrl applies the same mapping on every
        // load.
        if (player != null) {
            // 2: repeat all, 0: repeat off
            if (loopPlaying) {
                player.setRepeatMode(2);
            } else {
                player.setRepeatMode(0);
            }
        }
        AppMethodBeat.o(62211);
    }

    @Override
    public void setVideoData(VideoData videoData) {
        AppMethodBeat.i(62102);
        this.videoData = videoData;

        AppMethodBeat.i(62107);
        // Arguments are passed as width, orientation, then height; the returned mode decides how
        // PlayerView scales the video into its frame.
        int resizeMode = AppUtils.getAdAspectMode(context, videoData.width, videoData.getOrientation(), videoData.height);
        AppMethodBeat.o(62107);
        playerView.setResizeMode(resizeMode);
        AppMethodBeat.o(62102);
    }

    @Override
    public void bindVideoPlayer(VideoPlayer videoPlayer) {
        AppMethodBeat.i(62149);
        // A VideoPlayer without a player leaves the previous player field set to null and
        // registers nothing.
        player = videoPlayer.player;
        if (player == null) {
            AppMethodBeat.o(62149);
            return;
        }
        playerView.setPlayer(player);
        // This hides the PlayerView's own controls, not this class's hideController, which removes
        // inserted render views.
        playerView.hideController();
        // These three registrations are the ones setMuted removes, so each bind should be matched
        // by a setMuted before the next bind.
        player.addListener(this);
        player.addVideoListener(this);
        if (externalListener != null) {
            player.addVideoListener(externalListener);
        }
        decoderRetryCount = 0;
        AppMethodBeat.o(62149);
    }


    @Override
    public void seekTo(long positionMs) {
        AppMethodBeat.i(62125);
        // Seeking reloads the source from the url instead of seeking in place: seekTo(30000) sets
        // windowIndex to the current index and startPositionMs to 30000, so playUrl calls
        // setMediaSources with index 0 and position 30000.
        windowIndex = player.getCurrentWindowIndex();
        startPositionMs = positionMs;
        if (videoData != null) {
            playUrl(videoData.url);
        }
        AppMethodBeat.o(62125);
    }

    @Override
    public void reset() {
        AppMethodBeat.i(62138);
        stopPlayback();
        AppMethodBeat.o(62138);
    }

    @Override
    public void startPlayback() {
        AppMethodBeat.i(62121);
        // The pending seek is cleared so a normal start uses the default position; the url is
        // stored in DecoderRegistry.currentKey even when playUrl returns false.
        resetPlaybackState();
        if (videoData != null) {
            playUrl(videoData.url);
            String url = videoData.url;
            AppMethodBeat.i(62209);
            DecoderRegistry.currentKey = url;
            AppMethodBeat.o(62209);
        }
        AppMethodBeat.o(62121);
    }

    @Override
    public void hideController() {
        AppMethodBeat.i(62173);
        // The PlayerTextureView flag is set before the view is detached; both views are taken out
        // of their current parent and their fields cleared.
        if (textureView != null) {
            if (textureView instanceof PlayerTextureView) {
                ((PlayerTextureView) textureView).suppressCallbacks = true;
            }
            ((ViewGroup) textureView.getParent()).removeView(textureView);
            textureView = null;
        }
        if (surfaceView != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            surfaceView = null;
        }
        AppMethodBeat.o(62173);
    }


    @Override
    public void stopPlayback() {
        // Despite the name, this sets playWhenReady to true and clears the decoder retry count;
        // with no player bound it does nothing.
        AppMethodBeat.i(62127);
        if (player != null) {
            player.setPlayWhenReady(true);
            decoderRetryCount = 0;
        }
        AppMethodBeat.o(62127);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(62179);
        // Only acts once video data is set, so resuming before setVideoData leaves the player
        // untouched.
        if (videoData != null) {
            stopPlayback();
        }
        AppMethodBeat.o(62179);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(62132);
        // Pausing only clears playWhenReady; the ready callback with playWhenReady false then
        // stops the progress poll and tells the container.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        AppMethodBeat.o(62132);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(62188);
        // Teardown stops scrub updates, clears the pending seek, empties the overlay and unhooks
        // the overlay views' listeners so they stop calling into this instance; the player is not
        // detached here, which setMuted does.
        timeBar.removeListener(this);
        scrubbing = false;
        resetPlaybackState();
        AppMethodBeat.i(62060);
        AppMethodBeat.o(62060);
        FrameLayout overlay = getOverlayLayout();
        if (overlay != null) {
            overlay.removeAllViews();
        }
        if (coverView != null) {
            coverView.clickListener = null;
        }
        if (errorView != null) {
            errorView.listener = null;
        }
        if (cellularAlertView != null) {
            cellularAlertView.listener = null;
        }
        AppMethodBeat.i(62040);
        AppMethodBeat.o(62040);
        AppMethodBeat.o(62188);
    }

    /**
     * Each tick divides position by duration; for 15000 of 60000 ms the fraction is 0.25, which
     * goes to the container's setPlaybackSpeed and becomes progress 75 of 300, then the runnable
     * reposts itself until ended or paused-ready removes it.
     */
    public final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(61969);
            SimpleExoPlayer localPlayer = player;
            if (localPlayer == null) {
                AppMethodBeat.o(61969);
                return;
            }
            long position = localPlayer.getCurrentPosition();
            long duration = player.getDuration();
            float currentProgress = (position * 1.0f) / duration;
            if (playerController != null) {
                playerController.setPlaybackSpeed(currentProgress);
            }
            updateProgress(currentProgress);
            if (getProgressBar() != null) {
                // Poll the progress again in 100 ms
                getProgressBar().postDelayed(updateProgressAction, 100);
            }
            AppMethodBeat.o(61969);
        }
    };

    public final PlayerControlView.VisibilityListener controllerVisibilityListener = new PlayerControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            AppMethodBeat.i(62080);
            // Only VISIBLE counts as shown; INVISIBLE and GONE both disable the container's
            // progress.
            boolean controlVisible = visibility == View.VISIBLE;
            if (playerController != null) {
                playerController.setProgressEnabled(controlVisible);
            }
            AppMethodBeat.o(62080);
        }
    };

    /**
     * GONE rather than INVISIBLE, so the play/pause layout also gives up its space while
     * buffering.
     */
    public final void setPlayPauseHidden(boolean hidden) {
        AppMethodBeat.i(62214);
        if (hidden) {
            playPauseLayout.setVisibility(View.GONE);
        } else {
            playPauseLayout.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(62214);
    }

    public final void resetPlaybackState() {
        // unset window index and unset time
        windowIndex = -1;
        // This value is Long.MIN_VALUE + 1, the value ExoPlayer uses as C.TIME_UNSET.
        startPositionMs = -9223372036854775807L;
    }

    public final void updateProgress(float currentProgress) {
        AppMethodBeat.i(62352);
        // A bar hidden with setShowProgressBar(false) is GONE and is skipped, so it resumes from
        // the next tick after being shown again.
        if (getProgressBar() == null || getProgressBar().getVisibility() == View.GONE) {
            AppMethodBeat.o(62352);
            return;
        }
        // The animated setProgress(int, boolean) overload exists only from API 24; older versions
        // jump to the value.
        if (Build.VERSION.SDK_INT >= 24) {
            // The fraction is scaled to the bar maximum of 300 set in getProgressBar; 1.0 gives
            // 300 and 0.5 gives 150.
            getProgressBar().setProgress((int) (300 * currentProgress), true);
        } else {
            getProgressBar().setProgress((int) (300 * currentProgress));
        }
        AppMethodBeat.o(62352);
    }

    /**
     * Returns false without touching the player when no player is bound or the url is null or
     * empty, and true after prepare is called.
     */
    public final boolean playUrl(String url) {
        AppMethodBeat.i(62197);
        if (player == null) {
            AppMethodBeat.o(62197);
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(62197);
            return false;
        }
        // The cover view is created here if missing and hidden, so a cover shown earlier does not
        // stay above the new video.
        BaseViewHolder cover = getCoverView();
        if (cover != null) {
            cover.itemView.setVisibility(View.GONE);
        }
        // Loading pauses the player, so the new source does not play until playWhenReady is set
        // true again, as stopPlayback does.
        player.setPlayWhenReady(false);
        MediaSource mediaSource = PlayerSources.createMediaSource(url);
        if (loopPlaying) {
            player.setRepeatMode(2);
        } else {
            player.setRepeatMode(0);
        }
        // windowIndex is only different from -1 after seekTo, because startPlayback, the ready and
        // ended states and onDestroy all reset it.
        if (windowIndex != -1) {
            // Start the new source at the requested position
            SimpleExoPlayer exoPlayer = player;
            long position = startPositionMs;
            exoPlayer.setMediaSources(Collections.singletonList(mediaSource), 0, position);
        } else {
            player.setMediaSource(mediaSource);
        }
        // onPrepared reaches the container right after prepare is issued, before the player
        // reports buffering or ready.
        player.prepare();
        AppMethodBeat.i(62253);
        if (playerController != null) {
            playerController.onPrepared();
        }
        AppMethodBeat.o(62253);
        AppMethodBeat.o(62197);
        return true;
    }

    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        AppMethodBeat.i(62167);
        // Only child 0 of the content frame is checked; when it is already a SurfaceView the given
        // view is neither added nor stored.
        ViewGroup exoContentFrame = playerView.findViewById(R.id.exo_content_frame);
        View child = exoContentFrame.getChildAt(0);
        boolean alreadyUsingSurfaceView = child instanceof SurfaceView;
        if (!alreadyUsingSurfaceView) {
            surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Index 0 puts the surface below the other children of the content frame.
            exoContentFrame.addView(surfaceView, 0);
            this.surfaceView = surfaceView;
        }
        AppMethodBeat.o(62167);
    }

    @Override
    public void setTextureView(TextureView textureView) {
        AppMethodBeat.i(62160);
        ViewGroup exoContentFrame = playerView.findViewById(R.id.exo_content_frame);
        View child = exoContentFrame.getChildAt(0);
        boolean alreadyUsingTextureView = child instanceof TextureView;
        // As in setSurfaceView, a TextureView already at index 0 means the new one is ignored and
        // the field keeps its old value.
        if (!alreadyUsingTextureView) {
            textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            exoContentFrame.addView(textureView, 0);
            this.textureView = textureView;
        }
        AppMethodBeat.o(62160);
    }

    @Override
    public void onPlaybackStateChanged(int i) {
        // default: nothing to do
    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {
        // default: nothing to do
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        AppMethodBeat.i(62233);
        LogRecorder.d(4, "LightNativePlayerView", "onPlayerStateChanged, playWhenReady=" + playWhenReady + " playbackState=" + playbackState);
        switch (playbackState) {
            case 4: // ended
                // End handling only runs when playback was requested; an end reached while paused
                // changes nothing.
                if (playWhenReady) {
                    timeBar.removeListener(this);
                    scrubbing = false;
                    if (player != null) {
                        player.setPlayWhenReady(true);
                    }
                    resetPlaybackState();
                    showStatus(PlayerStatus.REPLAY);
                    AppMethodBeat.i(62278);
                    // The poll is removed before forcing the bar to full so no later tick
                    // overwrites the 300.
                    if (getProgressBar() != null) {
                        getProgressBar().removeCallbacks(updateProgressAction);
                    }
                    updateProgress(1.0f);
                    if (playerController != null) {
                        playerController.setPlaybackSpeed(1f);
                        playerController.onPlaybackComplete();
                    }
                    AppMethodBeat.o(62278);
                }
                break;
            case 1: // idle
                // Idle happens before the first prepare and after a stop, and only hides the
                // controls.
                playerView.hideController();
                break;
            case 2: // buffering
                if (playWhenReady) {
                    // Buffering hides play/pause; the ready state shows it again through HIDE_ALL.
                    showStatus(PlayerStatus.BUFFERING);
                    AppMethodBeat.i(62275);
                    if (playerController != null) {
                        playerController.startPlayback2();
                    }
                    AppMethodBeat.o(62275);
                }
                break;
            case 3: // ready
                // Reaching ready means any pending seek has been applied, so the seek state is
                // cleared before the overlay is hidden.
                resetPlaybackState();
                showStatus(PlayerStatus.HIDE_ALL);
                if (playWhenReady) {
                    AppMethodBeat.i(62266);
                    // The time bar listener is added on each ready-while-playing and removed on
                    // end and destroy.
                    timeBar.addListener(this);
                    if (getProgressBar() != null) {
                        // Starts the 100 ms poll; the paused branch below removes it so it does
                        // not run while paused.
                        getProgressBar().postDelayed(updateProgressAction, 100);
                    }
                    if (playerController != null) {
                        playerController.resume();
                    }
                    AppMethodBeat.o(62266);
                } else {
                    AppMethodBeat.i(62271);
                    if (playerController != null) {
                        playerController.onPaused();
                    }
                    if (getProgressBar() != null) {
                        getProgressBar().removeCallbacks(updateProgressAction);
                    }
                    AppMethodBeat.o(62271);
                }
                break;
            default:
                // ignore
                break;
        }
        AppMethodBeat.o(62233);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(62244);
        AppMethodBeat.i(62262);
        if (playerController != null) {
            AppMethodBeat.i(62187);
            // Container start is forwarded to its playerHost.
            playerController.playerHost.onStart();
            AppMethodBeat.o(62187);
        }
        AppMethodBeat.o(62262);
        AppMethodBeat.o(62244);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    @Override
    public void onMediaItemTransition(MediaItem item, int i) {
        // default: nothing to do
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        AppMethodBeat.i(62286);
        // The cause's message drives both the decoder checks and the tracking event below.
        String msg = error.getCause().getMessage();
        AppMethodBeat.i(62279);
        // When the strategy flag is off, every error goes straight to the generic handling after
        // this block.
        boolean decoderRetryEnabled = (Boolean) PlayerStrategy.decoderRetryEnabled.getValue();
        AppMethodBeat.o(62279);
        if (decoderRetryEnabled) {
            AppMethodBeat.i(62294);
            boolean handled = true;
            // Both paths below need video data and a bound player; otherwise handled becomes false
            // and the generic path runs.
            if (videoData != null && player != null) {
                AppMethodBeat.i(62238);
                // A decoder failure counts only when the message contains "Decoder failed:" and
                // DecoderRegistry.decoderCount is at least 2; an empty or null message never
                // matches.
                boolean isDecoderFailure = msg != null && msg.length() != 0
                        && msg.contains("Decoder failed:") && DecoderRegistry.decoderCount >= 2;
                AppMethodBeat.o(62238);
                if (isDecoderFailure) {
                    String currentDecoderName = VideoPlayer.mediaTag;
                    // A null tag is treated as empty, and an empty name falls through to the
                    // generic path without recording anything.
                    if (currentDecoderName == null) {
                        currentDecoderName = "";
                    }
                    if (!currentDecoderName.isEmpty()) {
                        LogRecorder.d(4, "LightNativePlayerView", "decoder fail, retry");
                        // Remember the failing decoder for this url so another one is chosen
                        String url = videoData.url;
                        TracedHelpers.enterWithChecks(62251, url, "url", currentDecoderName, "decoderName");
                        // The set is looked up per url; putIfAbsent keeps the set another thread
                        // may have stored in between, so no added name is lost.
                        ConcurrentMap excludedDecoders = DecoderRegistry.decoderNamesByKey;
                        Object decoders = excludedDecoders.get(url);
                        if (decoders == null) {
                            decoders = new LinkedHashSet<>();
                            Object previous = excludedDecoders.putIfAbsent(url, decoders);
                            if (previous != null) {
                                decoders = previous;
                            }
                        }
                        ((Set) decoders).add(currentDecoderName);
                        LogRecorder.d(3, "DecoderUtils", "decode error,change decoder. add:" + url);
                        AppMethodBeat.o(62251);
                        // Pre-increment, so the first swap after a bind sends retry_num 1, the
                        // second 2.
                        int retryNum = ++decoderRetryCount;
                        String videoUrl = videoData.url;
                        AppMethodBeat.i(61740);
                        TrackEvent event = new TrackEvent();
                        event.setName("decoder_change");
                        event.put("retry_num", retryNum);
                        CodecUtils codecUtils = CodecUtils.INSTANCE;
                        event.put("video_encode", codecUtils.getVideoEncode(videoUrl));
                        event.put("cur_decoder", currentDecoderName);
                        event.put("decoder_type", codecUtils.getCodecType(currentDecoderName));
                        event.send();
                        AppMethodBeat.o(61740);
                        // The same player is prepared again and the method returns through
                        // handled, without calling the container or changing the overlay.
                        player.prepare();
                        AppMethodBeat.o(62294);
                    } else {
                        AppMethodBeat.o(62294);
                        handled = false;
                    }
                } else {
                    String url = videoData.url;
                    AppMethodBeat.i(62240);
                    // This branch applies only when DecoderRegistry.decoderCount is exactly 1 and
                    // the url contains ".265"; the container then receives a NoDecoderException
                    // instead of the original error, and no tracking event is sent.
                    boolean isHevcUnsupported = DecoderRegistry.decoderCount == 1
                            && url != null && url.contains(".265");
                    AppMethodBeat.o(62240);
                    if (isHevcUnsupported) {
                        DecoderRegistry.NoDecoderException noDecoderException = new DecoderRegistry.NoDecoderException();
                        AppMethodBeat.i(62256);
                        if (playerController != null) {
                            playerController.handleError(noDecoderException);
                        }
                        AppMethodBeat.o(62256);
                        AppMethodBeat.o(62294);
                    } else {
                        AppMethodBeat.o(62294);
                        handled = false;
                    }
                }
            } else {
                AppMethodBeat.o(62294);
                handled = false;
            }
            if (handled) {
                AppMethodBeat.o(62286);
                return;
            }
        }
        // Generic path: the retry count is reset, the overlay hidden, the error passed to the
        // container and logged, and a player_error event sent only when the message is non-empty
        // and video data exists.
        decoderRetryCount = 0;
        showStatus(PlayerStatus.HIDE_ALL);
        AppMethodBeat.i(62256);
        if (playerController != null) {
            playerController.handleError(error);
        }
        AppMethodBeat.o(62256);
        LogRecorder.e(6, "LightNativePlayerView", "onPlayerError:" + msg, error);
        VideoData data = videoData;
        String decoderType = VideoPlayer.getMediaTag();
        AppMethodBeat.i(61734);
        if (!TextUtils.isEmpty(msg) && data != null) {
            String url = data.url;
            int sessionPosition = data.sessionPosition;
            int requestTimes = data.requestTimes;
            TrackEvent event = new TrackEvent();
            event.setName("player_error");
            event.put("reason", msg);
            event.put("url", url);
            AppMethodBeat.i(61863);
            String protocol;
            if (TextUtils.isEmpty(url)) {
                AppMethodBeat.o(61863);
                protocol = "unknown";
            } else {
                String lowerUrl = url.toLowerCase();
                if (lowerUrl.startsWith("http://")) {
                    AppMethodBeat.o(61863);
                    protocol = "http";
                } else if (lowerUrl.startsWith("https://")) {
                    if (QuicHelper.INSTANCE.isQuicEnabled()) {
                        AppMethodBeat.o(61863);
                        protocol = "quic";
                    } else {
                        AppMethodBeat.o(61863);
                        protocol = "https";
                    }
                } else {
                    AppMethodBeat.o(61863);
                    protocol = "unknown";
                }
            }
            event.put("protocol", protocol);
            event.put("session_position", sessionPosition);
            event.put("request_times", requestTimes);
            // The encoding is derived from the url by CodecUtils, as in the decoder_change event
            // above.
            event.put("video_encode", CodecUtils.INSTANCE.getVideoEncode(url));
            event.put("decoder_type", decoderType);
            event.send();
        }
        AppMethodBeat.o(61734);
        AppMethodBeat.o(62286);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        // Only flags the drag; the text is updated in onScrubMove.
        scrubbing = true;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        AppMethodBeat.i(62337);
        if (positionText != null) {
            // Shows the dragged position as text, for example 75000 ms as 1:15.
            positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        AppMethodBeat.o(62337);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
    }

    @Override
    public void onPositionChanged(long position) {
        AppMethodBeat.i(62343);
        // Player position updates are ignored while scrubbing so they do not fight the dragged
        // value.
        if (positionText != null && !scrubbing) {
            positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        AppMethodBeat.o(62343);
    }

    @Override
    public void onDurationChanged(long duration) {
        AppMethodBeat.i(62348);
        if (durationText != null) {
            // Duration text uses the same shared formatter as the position text.
            durationText.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        }
        AppMethodBeat.o(62348);
    }

    @Override
    public void onRetryClick() {
        AppMethodBeat.i(62320);
        showStatus(PlayerStatus.HIDE_OVERLAY);
        showController();
        AppMethodBeat.o(62320);
    }

    @Override
    public void onReplayClick() {
        AppMethodBeat.i(62324);
        showStatus(PlayerStatus.HIDE_OVERLAY);
        showController();
        AppMethodBeat.o(62324);
    }

    @Override
    public void onCoverClick() {
        AppMethodBeat.i(62317);
        showStatus(PlayerStatus.HIDE_OVERLAY);
        showController();
        AppMethodBeat.o(62317);
    }

    @Override
    public void onPlayNow() {
        AppMethodBeat.i(62328);
        AppMethodBeat.i(62249);
        // The container gets the first chance through tryPlayback(2); only when it returns false,
        // or no container is set, does this instance start play itself.
        boolean resumed = playerController != null && playerController.tryPlayback(2);
        AppMethodBeat.o(62249);
        if (!resumed) {
            stopPlayback();
        }
        AppMethodBeat.o(62328);
    }

    @Override
    public void showController() {
        AppMethodBeat.i(62193);
        // playUrl loads the source paused and stopPlayback then sets playWhenReady true, so the
        // reload starts playing; a pending seek is honoured because windowIndex is left as is.
        if (videoData != null) {
            playUrl(videoData.url);
            stopPlayback();
        }
        AppMethodBeat.o(62193);
    }

    @Override
    public void setMuted(boolean muted) {
        AppMethodBeat.i(62154);
        // With no player bound nothing happens; otherwise the player is stopped only when muted is
        // true, but the detaching below runs either way.
        if (player == null) {
            AppMethodBeat.o(62154);
            return;
        }
        if (muted) {
            // stop(false) stops without resetting the player's playlist.
            player.stop(false);
        }
        AppMethodBeat.i(62280);
        if (playerController != null) {
            AppMethodBeat.i(62207);
            // The container's timer is cancelled and its flags set to released and not playing
            // before its playerHost is released.
            playerController.progressTimer.cancel();
            playerController.released = true;
            playerController.started = false;
            playerController.setPlaying(false);
            playerController.playerHost.release();
            AppMethodBeat.o(62207);
        }
        AppMethodBeat.o(62280);
        // Removes the same listeners bindVideoPlayer added, then drops the player so later playUrl
        // calls return false.
        player.removeListener((Player.EventListener) this);
        this.playerView.setPlayer(null);

        player.removeVideoListener(this);
        player.removeVideoListener(externalListener);
        this.externalListener = null;
        this.player = null;

        if (getProgressBar() != null) {
            // The progress reset is posted to the bar's message queue, so it runs after work
            // already queued there.
            getProgressBar().post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(62109);
                    getProgressBar().setProgress(0);
                    AppMethodBeat.o(62109);
                }
            });
        }
        AppMethodBeat.o(62154);
    }

    @Override
    public void setSubtitleView(VideoListener container) {
        // The listener is only stored here; bindVideoPlayer registers it on the next player.
        externalListener = container;
    }

    /**
     * Created on first use with the overlay layout as parent; later calls return the same holder.
     */
    public final PlayerCoverView getCoverView() {
        AppMethodBeat.i(62029);
        if (coverView == null) {
            coverView = new PlayerCoverView(getOverlayLayout());
        }
        PlayerCoverView retView = coverView;
        AppMethodBeat.o(62029);
        return retView;
    }

    /**
     * The overlay comes from PlayerView's overlay frame and is null only when playerView is null.
     */
    public FrameLayout getOverlayLayout() {
        AppMethodBeat.i(62016);
        if (playerView != null) {
            FrameLayout frameLayout = playerView.getOverlayFrameLayout();
            AppMethodBeat.o(62016);
            return frameLayout;
        } else {
            AppMethodBeat.o(62016);
            return null;
        }
    }

    /**
     * Does nothing when there is no overlay; otherwise each status adjusts the overlay and the
     * play/pause layout as traced below.
     */
    public final void showStatus(int status) {
        AppMethodBeat.i(62308);
        FrameLayout overlay = getOverlayLayout();
        if (overlay == null) {
            AppMethodBeat.o(62308);
            return;
        }
        AppMethodBeat.i(62040);
        AppMethodBeat.o(62040);

        switch (status) {
            case PlayerStatus.HIDE_ALL:
                // HIDE_ALL also shows play/pause again, which undoes BUFFERING; HIDE_OVERLAY
                // leaves play/pause as it is.
                overlay.setVisibility(View.GONE);
                setPlayPauseHidden(false);
                break;
            case PlayerStatus.HIDE_OVERLAY:
                overlay.setVisibility(View.GONE);
                break;
            case PlayerStatus.REPLAY:
                // REPLAY adds no overlay view and only schedules the controls to hide.
                hideControllerDelayed();
                break;
            case PlayerStatus.BUFFERING:
                setPlayPauseHidden(true);
                break;
            case PlayerStatus.RETRY: {
                PlayerErrorView retryView = getErrorView();
                if (retryView != null) {
                    // The view is attached before its listener is set; onDestroy clears the
                    // listener again.
                    addOverlayView(retryView);
                    retryView.listener = this;
                }
                hideControllerDelayed();
                break;
            }
            case PlayerStatus.COVER: {
                PlayerCoverView cover = getCoverView();
                if (cover != null) {
                    cover.clickListener = this;
                    addOverlayView(cover);
                    cover.loadCover(videoData);
                }
                hideControllerDelayed();
                break;
            }
            case PlayerStatus.CELLULAR_ALERT: {
                PlayerCellularAlertView alertView = getCellularAlertView();
                if (alertView != null) {
                    addOverlayView(alertView);
                    alertView.listener = this;
                }
                hideControllerDelayed();
                break;
            }
            default:
                break;
        }
        AppMethodBeat.o(62308);
    }

    /**
     * Lazily created like the cover view, with the overlay layout as parent.
     */
    private PlayerErrorView getErrorView() {
        AppMethodBeat.i(62043);
        if (errorView == null) {
            errorView = new PlayerErrorView(getOverlayLayout());
        }
        PlayerErrorView ret = errorView;
        AppMethodBeat.o(62043);
        return ret;
    }

    /**
     * Same lazy creation for the cellular alert view.
     */
    private PlayerCellularAlertView getCellularAlertView() {
        AppMethodBeat.i(62048);
        if (cellularAlertView == null) {
            cellularAlertView = new PlayerCellularAlertView(getOverlayLayout());
        }
        PlayerCellularAlertView ret = cellularAlertView;
        AppMethodBeat.o(62048);
        return ret;
    }

    /**
     * The controls hide after 100 ms; the posted runnable is never cancelled, so repeated calls
     * each post one.
     */
    public final void hideControllerDelayed() {
        AppMethodBeat.i(62313);
        playerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(62117);
                playerView.hideController();
                AppMethodBeat.o(62117);
            }
        }, 100);
        AppMethodBeat.o(62313);
    }

    public final void addOverlayView(final BaseViewHolder view) {
        AppMethodBeat.i(62310);
        FrameLayout overlayLayout = getOverlayLayout();
        if (overlayLayout == null) {
            AppMethodBeat.o(62310);
            return;
        }
        // Only the first child is removed, so the overlay holds one status view as long as only
        // this method adds to it.
        View retryView = overlayLayout.getChildAt(0);
        if (retryView != null) {
            overlayLayout.removeView(retryView);
        }
        View retView = view.itemView;
        // A View can have only one parent and addView throws IllegalStateException otherwise, so
        // the holder's view is detached first.
        if (retView.getParent() != null) {
            ((ViewGroup) retView.getParent()).removeView(retView);
        }
        overlayLayout.addView(retView);
        retView.setVisibility(View.VISIBLE);
        // Both the view and the overlay are made visible, since HIDE_ALL and HIDE_OVERLAY leave
        // the overlay GONE.
        overlayLayout.setVisibility(View.VISIBLE);
        AppMethodBeat.o(62310);
    }

    public final ProgressBar getProgressBar() {
        AppMethodBeat.i(62010);
        // A ViewStub can be inflated only once, so the flag ensures a single attempt; the maximum
        // of 300 matches the scale used by updateProgress.
        if (!progressBarInflated) {
            progressBarInflated = true;
            try {
                ViewStub stub = playerLayout.findViewById(R.id.vs_progress_bar);
                progressBar = (ProgressBar) stub.inflate();
                progressBar.setMax(300);
            } catch (Exception e) {
                // An inflation failure is reported and swallowed, so every later call returns
                // null.
                ErrorReporter.report(e);
            }
        }
        ProgressBar retView = progressBar;
        AppMethodBeat.o(62010);
        return retView;
    }

    /**
     * The four-argument size callback is left empty; sizing comes from setVideoData.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {}

    /**
     * The remaining player callbacks are left empty because all state handling happens in
     * onPlayerStateChanged and onPlayerError.
     */
    @Override
    public void onIsLoadingChanged(boolean b) {
        // default: nothing to do
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata metadata) {
        // default: nothing to do
    }

    @Override
    public void onLoadingChanged(boolean b) {}

    @Override
    public void onEvents(Player source, Player.Events events) {
        // default: nothing to do
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object extra, int reason) {}

    @Override
    public void onRepeatModeChanged(int i) {}

    @Override
    public void onSeekProcessed() {}

    @Override
    public void onTracksChanged(TrackGroupArray array, TrackSelectionArray selections) {}

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // default: nothing to do
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        // default: nothing to do
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        // default: nothing to do
    }

    /**
     * Delegates to the interface's default method, so this instance adds no size handling of its
     * own.
     */
    @Override
    public void onVideoSizeChanged(VideoSize size) {
        VideoListener.super.onVideoSizeChanged(size);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        // default: nothing to do
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // Also delegates to the interface's default method; surface size changes do not affect the
        // overlay or progress.
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onPositionDiscontinuity(int i) {}

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // default: nothing to do
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        // default: nothing to do
    }
}
