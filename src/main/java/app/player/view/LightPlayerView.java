/*
 * Binds an ExoPlayer SimpleExoPlayer to an inflated player layout, reports playback to a
 * VideoPlayerContainer and shows overlay views for error, cover and cellular-alert states.
 * setPlayer registers this object as the player's listeners, setVideoData picks the resize mode,
 * and attach, seekTo and showController load videoData.url through playUrl. Player state callbacks
 * then drive showState, the container callbacks and a progress loop that reposts itself every 100
 * ms while playing. onPlayerError either records a failed decoder and re-prepares, or reports the
 * error to the container and sends a "player_error" event. setMuted undoes setPlayer, and playUrl
 * does nothing until a player is set again.
 */
package app.player.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.minezo.player.statusview.PlayerCellularAlertView;
import com.minezo.player.statusview.PlayerCoverView;
import com.minezo.player.statusview.PlayerEndView;
import com.minezo.player.statusview.PlayerErrorView;
import com.minezo.player.statusview.PlayerTextureView;
import com.minezo.player.statusview.PlayerTimeBar;

import app.glide.CrashReporter;
import ad.media.AdMarker;
import app.common.track.event.TrackEvent;
import ad.media.PlayerManager;
import ad.media.VideoPlayer;
import ad.media.VideoPlayerView;
import app.ui.loading.BaseViewHolder;
import app.player.network.QuicHelper;
import app.player.strategy.PlayerStrategy;
import app.common.util.DecoderRegistry;
import app.util2.CommonUtils;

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

import java.util.Collections;
import java.util.Formatter;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import kotlin.text.StringsKt;

import miui.common.log.LogRecorder;

public class LightPlayerView implements Player.Listener, PlayerEndView.ReplayListener, PlayerErrorView.RetryListener, PlayerCellularAlertView.PlayNowListener, PlayerCoverView.CoverClickListener, VideoPlayerView, TimeBar.OnScrubListener, PlayerTimeBar.TimeSetListener, AdMarker, VideoListener {

    /**
     * Formatter writes into timeBuilder, so every call to Util.getStringForTime for the position
     * and duration labels reuses this pair, always with Locale.ENGLISH digits.
     */
    public final StringBuilder timeBuilder;
    public final Formatter timeFormatter;
    public final Context context;
    public final ViewGroup parentView;
    /**
     * Root of the inflated layout. It is inflated with a null parent, so it is not in parentView
     * until a caller adds the view returned by getPlayerView.
     */
    public ViewGroup playerLayout;
    public PlayerView playerView;
    public TextureView textureView;
    /**
     * Set by setVideoData. Its url is what attach, seekTo, showController and onPlayerError work
     * with.
     */
    public VideoData videoData;
    /**
     * Receives playback callbacks such as play, pause, complete, onError and setBuffering. Every
     * use checks it for null first.
     */
    public VideoPlayerContainer container;
    /**
     * Set by setPlayer and cleared by setMuted. Most methods return early when it is null, but
     * seekTo reads it without a check, so callers must set a player before seeking.
     */
    public SimpleExoPlayer player;
    /**
     * Extra VideoListener stored by setMediaSource. It is only registered with the player inside
     * setPlayer, so it must be set before setPlayer to take effect.
     */
    public VideoListener playerListener;
    /**
     * Applied as the repeat mode at once by setLoopPlaying when a player exists, and again on
     * every playUrl.
     */
    public boolean loopPlaying;
    public TextView positionText;
    public TextView durationText;
    public PlayerTimeBar timeBar;
    public LinearLayout playPauseLayout;
    public ImageView fullScreenButton;
    /**
     * True between onScrubStart and onScrubStop. While it is true, onPositionChanged leaves
     * positionText alone so the drag position written by onScrubMove is not overwritten.
     */
    public boolean scrubbing;
    public PlayerCoverView coverView;

    /**
     * Reposts itself on the progress bar every 100 ms. The ready state with playWhenReady starts
     * it, and pausing, the ended state or setMuted removes it.
     */
    public final Runnable progressUpdater;
    public boolean useSurface;
    /**
     * Makes the ViewStub inflation in ensureProgressBar run at most once. The flag is set before
     * the attempt, so a failed inflation is never retried and progressBar stays null.
     */
    public boolean progressBarCreated;
    public ProgressBar progressBar;
    /**
     * A pending start position for playUrl. A windowIndex of -1 means there is none, and
     * pendingPositionUs is then ignored.
     */
    public int windowIndex;
    public long pendingPositionUs;
    /**
     * Counts decoder switches made by onPlayerError. It goes into the "decoder_change" event and
     * is reset to 0 by detach and by any error that is not handled as a decoder switch.
     */
    public int decoderRetryCount;
    /**
     * Created lazily by showState for states 4 and 6, and unhooked from this listener in
     * onDestroy.
     */
    public PlayerErrorView errorView;
    public PlayerCellularAlertView cellularAlertView;

    /**
     * Maps controller visibility to container.setBuffering. A visibility of 0 is View.VISIBLE, so
     * buffering is true while the controller is shown.
     */
    public final PlayerControlView.VisibilityListener visibilityListener;

    /**
     * The runnables and flags are set up before any view lookup, because resetPlaybackState and
     * the layout inflation below rely on them. videoSurface chooses between the two player
     * layouts.
     */
    public LightPlayerView(ViewGroup parentView, boolean videoSurface) {
        AppMethodBeat.i(59496);
        this.timeBuilder = new StringBuilder();
        Formatter formatter = new Formatter(timeBuilder, Locale.ENGLISH);
        this.timeFormatter = formatter;
        this.progressUpdater = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(59476);
                if (player == null) {
                    AppMethodBeat.o(59476);
                    return;
                }
                // Multiplying by 1.0f first forces float division. For example, a position of
                // 15000 ms in a 60000 ms clip gives 0.25, which updateProgress turns into 75 of
                // 300.
                float progress = 1.0f * player.getCurrentPosition() / player.getDuration();
                if (container != null) {
                    // The same fraction is handed to container.setVolume on every tick.
                    container.setVolume(progress);
                }
                LightPlayerView.this.updateProgress(progress);
                // The loop reposts only while a progress bar exists. If the stub failed to
                // inflate, the updater runs once and stops.
                if (progressBarOf(LightPlayerView.this) != null) {
                    progressBarOf(LightPlayerView.this).postDelayed(LightPlayerView.this.progressUpdater, 100);
                }
                AppMethodBeat.o(59476);
            }
        };
        this.useSurface = false;
        this.progressBarCreated = false;
        this.decoderRetryCount = 0;
        this.visibilityListener = new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                AppMethodBeat.i(59594);
                if (container != null) {
                    container.setBuffering(visibility == 0);
                }
                AppMethodBeat.o(59594);
            }
        };
        this.parentView = parentView;
        this.context = parentView.getContext();
        this.useSurface = videoSurface;
        AppMethodBeat.i(59501);
        resetPlaybackState();
        // The layout with a surface is chosen only when useSurface is true. Passing null as the
        // root keeps the result detached, so layout params come from the XML alone.
        this.playerLayout = (ViewGroup) LayoutInflater.from(this.context).inflate(
                this.useSurface ? R.layout.player_layout_play_view_light_with_surface : R.layout.player_layout_play_view,
                null
        );

        this.playerView = playerLayout.findViewById(R.id.simple_exo_play_view);
        // The controller auto-hides after 3000 ms, and each show or hide reaches the container
        // through visibilityListener.
        this.playerView.setControllerVisibilityListener(visibilityListener);
        this.playerView.setControllerShowTimeoutMs(3000);
        this.positionText = playerLayout.findViewById(R.id.player_position);
        this.durationText = playerLayout.findViewById(R.id.player_duration);
        this.timeBar = playerLayout.findViewById(R.id.exo_progress);
        // Time-set callbacks come back to this view. The scrub listener is added separately, and
        // only once playback starts in the ready state.
        this.timeBar.setOnTimeSetListener(this);
        this.playPauseLayout = playerLayout.findViewById(R.id.layout_play_pause);
        this.fullScreenButton = playerLayout.findViewById(R.id.full_screen_img);
        // The full-screen click only reports the click to the auto-track helper.
        this.fullScreenButton.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        AppMethodBeat.o(59501);
        AppMethodBeat.o(59496);
    }

    /**
     * Returns the overlay frame of playerView, or null when there is no playerView. showOverlay
     * and showState both return early on null.
     */
    public FrameLayout getOverlayFrame() {
        AppMethodBeat.i(59509);
        if (playerView != null) {
            FrameLayout overlayFrame = playerView.getOverlayFrameLayout();
            AppMethodBeat.o(59509);
            return overlayFrame;
        }
        AppMethodBeat.o(59509);
        return null;
    }

    /**
     * Keeps at most one overlay child by removing child 0 first. The status view is detached from
     * any earlier parent because addView throws on a view that already has one. The frame is made
     * visible again since states 0 and 1 hide it.
     */
    public final void showOverlay(BaseViewHolder viewHolder) {
        AppMethodBeat.i(59830);
        FrameLayout overlayFrame = getOverlayFrame();
        if (overlayFrame == null) {
            AppMethodBeat.o(59830);
            return;
        }
        View oldChild = overlayFrame.getChildAt(0);
        if (oldChild != null) {
            overlayFrame.removeView(oldChild);
        }
        View statusView = viewHolder.itemView;
        if (statusView.getParent() != null) {
            ViewGroup vg = (ViewGroup) statusView.getParent();
            vg.removeView(statusView);
        }
        overlayFrame.addView(statusView);
        statusView.setVisibility(View.VISIBLE);
        overlayFrame.setVisibility(View.VISIBLE);
        AppMethodBeat.o(59830);
    }

    /**
     * Replay, retry and play-now all act alike: state 1 hides the overlay, then showController
     * reloads the url and resumes playback.
     */
    @Override
    public void onReplayClick() {
        AppMethodBeat.i(59837);
        showState(1);
        showController();
        AppMethodBeat.o(59837);
    }

    @Override
    public void onRetryClick() {
        AppMethodBeat.i(59842);
        showState(1);
        showController();
        AppMethodBeat.o(59842);
    }

    @Override
    public void onPlayNow() {
        AppMethodBeat.i(59846);
        showState(1);
        showController();
        AppMethodBeat.o(59846);
    }

    /**
     * These overrides only delegate to the interface defaults, and the empty bodies below ignore
     * their event.
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaybackStateChanged(int repeatMode) {
        Player.Listener.super.onPlaybackStateChanged(repeatMode);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata playbackParameters) {
        Player.Listener.super.onMediaMetadataChanged(playbackParameters);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onCues(List cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onVideoSizeChanged(VideoSize metadata) {
        Player.Listener.super.onVideoSizeChanged(metadata);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onIsLoadingChanged(boolean isPlaying) {
        Player.Listener.super.onIsLoadingChanged(isPlaying);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean isLoading) {

    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsPlayingChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onIsPlayingChanged(shuffleModeEnabled);
    }

    /**
     * Skipped while scrubbing so the dragged position stays on screen.
     */
    @Override
    public void onPositionChanged(long position) {
        AppMethodBeat.i(59869);
        TextView textView = positionText;
        if (textView != null && !scrubbing) {
            textView.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }
        AppMethodBeat.o(59869);
    }

    @Override
    public void onDurationChanged(long duration) {
        AppMethodBeat.i(59873);
        TextView textView = durationText;
        if (textView != null) {
            textView.setText(Util.getStringForTime(timeBuilder, timeFormatter, duration));
        }
        AppMethodBeat.o(59873);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters metadata) {

    }

    @Override
    public void onRepeatModeChanged(int state) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean enabled) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * playbackState follows ExoPlayer's numbering: 1 idle, 2 buffering, 3 ready, 4 ended.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        AppMethodBeat.i(59737);
        LogRecorder.d(4, "LightNativePlayerView",
                "onPlayerStateChanged, playWhenReady=" + playWhenReady + " playbackState=" + playbackState);

        switch (playbackState) {
            // idle
            case 1:
                playerView.hideController();
                break;
            // buffering
            case 2: {
                if (playWhenReady) {
                    showState(3);
                    AppMethodBeat.i(59787);
                    if (container != null) {
                        container.resume();
                    }
                    AppMethodBeat.o(59787);
                }
                break;
            }
            // ready
            case 3: {
                // Reaching the ready state consumes any pending seek, so a later playUrl starts
                // from the default position unless seekTo runs again.
                resetPlaybackState();
                showState(0);
                if (playWhenReady) {
                    AppMethodBeat.i(59777);
                    // Starts the progress loop after 100 ms and tells the container that playback
                    // has begun. When not playing, the loop is removed so the bar stops moving
                    // while paused.
                    timeBar.addListener(this);
                    if (ensureProgressBar() != null) {
                        ensureProgressBar().postDelayed(progressUpdater, 100);
                    }
                    if (container != null) {
                        container.play();
                    }
                    AppMethodBeat.o(59777);
                } else {
                    AppMethodBeat.i(59783);
                    if (container != null) {
                        container.pause();
                    }
                    if (ensureProgressBar() != null) {
                        ensureProgressBar().removeCallbacks(progressUpdater);
                    }
                    AppMethodBeat.o(59783);
                }
                break;
            }
            // ended
            case 4: {
                // The ended state is only handled while playWhenReady is true.
                if (!playWhenReady) {
                    break;
                }

                // The scrub listener is dropped and the flag cleared so a drag in progress cannot
                // block position updates. The bar is then forced to full (300) before the
                // container gets setVolume(1.0f) and complete.
                timeBar.removeListener(this);
                scrubbing = false;
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
                resetPlaybackState();
                showState(2);
                AppMethodBeat.i(59792);
                if (ensureProgressBar() != null) {
                    ensureProgressBar().removeCallbacks(progressUpdater);
                }
                updateProgress(1.0f);
                if (container != null) {
                    container.setVolume(1.0f);
                    container.complete();
                }
                AppMethodBeat.o(59792);
                break;
            }
        }
        AppMethodBeat.o(59737);
    }

    /**
     * When PlayerStrategy.decoderRetryEnabled is on, two cases are handled without reporting the
     * original error. A "Decoder failed:" message with at least 2 decoders in DecoderRegistry
     * triggers a decoder switch, and a url containing ".265" with exactly 1 decoder is reported as
     * NoDecoderException. Every other error goes to the generic path below.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        AppMethodBeat.i(59800);
        String message = error.getCause().getMessage();
        AppMethodBeat.i(59803);
        boolean booleanValue = ((Boolean) PlayerStrategy.decoderRetryEnabled.getValue()).booleanValue();
        AppMethodBeat.o(59803);

        boolean handled = false;

        if (booleanValue) {
            AppMethodBeat.i(59807);
            if (videoData != null && player != null) {
                String currentKey = DecoderRegistry.currentKey;

                AppMethodBeat.i(59750);
                // Both conditions must hold. A "Decoder failed:" message with
                // DecoderRegistry.decoderCount of 1 is not a switch and falls to the checks below.
                boolean isDecoderException = !(message == null || TextUtils.isEmpty(message)) && StringsKt.contains(message, "Decoder failed:", false) && DecoderRegistry.decoderCount >= 2;
                AppMethodBeat.o(59750);

                if (isDecoderException) {
                    // VideoPlayer.currentUrl, or an empty string when it is null, is stored as
                    // DecoderRegistry.currentName and added to the set kept for this video's url.
                    String currentUrl = VideoPlayer.currentUrl;
                    if (currentUrl == null) {
                        currentUrl = "";
                    }
                    AppMethodBeat.i(59727);
                    DecoderRegistry.currentName = currentUrl;
                    AppMethodBeat.o(59727);
                    // The player is prepared again before the set is updated.
                    player.prepare();
                    String url = videoData.url;
                    AppMethodBeat.i(59767);
                    // Get-or-create: if another thread inserted a set for the url first,
                    // putIfAbsent returns that set and it is used, so no entry is lost.
                    ConcurrentMap<String, Set<String>> map = DecoderRegistry.decoderNamesByKey;
                    Set<String> set = map.get(url);
                    if (set == null) {
                        set = new LinkedHashSet<String>();
                        Set<String> putIfAbsent = map.putIfAbsent(url, set);
                        if (putIfAbsent != null) {
                            set = putIfAbsent;
                        }
                    }
                    set.add(currentUrl);
                    LogRecorder.d(3, "DecoderUtils", "decode error,change decoder. add:" + url);
                    AppMethodBeat.o(59767);
                    // For example, a second decoder failure on the same item raises
                    // decoderRetryCount from 1 to 2 and sends retry_num 2.
                    int retryCount = decoderRetryCount + 1;
                    decoderRetryCount = retryCount;
                    AppMethodBeat.i(59231);
                    TrackEvent event = new TrackEvent();
                    event.setName("decoder_change");
                    event.put("retry_num", retryCount);
                    event.put("cur_decoder", VideoPlayer.currentUrl);
                    event.send();
                    AppMethodBeat.o(59231);
                    handled = true;
                } else {
                    String url = videoData.url;
                    AppMethodBeat.i(59754);
                    // For example, with decoderCount 1 and a url containing ".265", the container
                    // receives NoDecoderException instead of the original error, and no
                    // "player_error" event is sent.
                    boolean isSingleDecoder = DecoderRegistry.decoderCount == 1 &&
                            !(url == null || TextUtils.isEmpty(url)) && StringsKt.contains(url, ".265", false);
                    AppMethodBeat.o(59754);

                    if (isSingleDecoder) {
                        DecoderRegistry.NoDecoderException exception = new DecoderRegistry.NoDecoderException();
                        AppMethodBeat.i(59769);
                        VideoPlayerContainer container = this.container;
                        if (container != null) {
                            container.onError(exception);
                        }
                        AppMethodBeat.o(59769);
                        handled = true;
                    }
                }
            }
            AppMethodBeat.o(59807);
        }

        if (handled) {
            AppMethodBeat.o(59800);
            return;
        }

        // Generic path: clear the retry count, hide the overlay and show play/pause, hand the
        // original error to the container, then log it.
        decoderRetryCount = 0;
        showState(0);
        AppMethodBeat.i(59769);
        VideoPlayerContainer container2 = this.container;
        if (container2 != null) {
            container2.onError(error);
        }
        AppMethodBeat.o(59769);

        LogRecorder.e(6, "LightNativePlayerView", "onPlayerError:" + message, error);

        VideoData videoData = this.videoData;
        AppMethodBeat.i(59229);
        // The event is sent only when the message is non-empty and videoData is set, so an error
        // without a message is logged but not tracked.
        if (!TextUtils.isEmpty(message) && videoData != null) {
            String url = videoData.url;
            int sessionPosition = videoData.sessionPosition;
            int requestTimes = videoData.requestTimes;
            TrackEvent event = new TrackEvent();
            event.setName("player_error");
            event.put("reason", message);
            event.put("url", url);
            AppMethodBeat.i(59363);
            String protocol;
            if (TextUtils.isEmpty(url)) {
                protocol = "unknown";
            } else {
                String lowerUrl = url.toLowerCase();
                if (lowerUrl.startsWith("http://")) {
                    protocol = "http";
                } else if (lowerUrl.startsWith("https://")) {
                    protocol = QuicHelper.INSTANCE.isQuicEnabled() ? "quic" : "https";
                } else {
                    protocol = "unknown";
                }
            }
            AppMethodBeat.o(59363);
            event.put("protocol", protocol);
            event.put("session_position", sessionPosition);
            event.put("request_times", requestTimes);
            event.send();
        }
        AppMethodBeat.o(59229);

        AppMethodBeat.o(59800);
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        scrubbing = true;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        AppMethodBeat.i(59863);
        TextView textView = positionText;
        if (textView != null) {
            textView.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }
        AppMethodBeat.o(59863);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
    }

    /**
     * Asks the container to play with argument 2. When there is no container or it returns false,
     * detach resumes the current player instead.
     */
    @Override
    public void onCoverClick() {
        AppMethodBeat.i(59850);
        AppMethodBeat.i(59758);
        boolean requestPlay = false;
        if ((container != null) && (container.requestPlay(2))) {
            requestPlay = true;
        }
        AppMethodBeat.o(59758);
        if (!requestPlay) {
            detach();
        }
        AppMethodBeat.o(59850);
    }

    /**
     * Forwards to the container when one is set.
     */
    public void onActionClick() {
        AppMethodBeat.i(59753);
        AppMethodBeat.i(59773);
        if (container != null) {
            container.onActionClick();
        }
        AppMethodBeat.o(59773);
        AppMethodBeat.o(59753);
    }

    //region VideoPlayerView
    @Override
    public void startPlayback() {
        AppMethodBeat.i(59631);
        detach();
        AppMethodBeat.o(59631);
    }

    /**
     * windowIndex only acts as a flag in playUrl, which always passes media item index 0. For
     * example, seekTo(30000) reloads the url starting at 30000 ms. playUrl leaves playWhenReady
     * false, so playback waits until something sets it true.
     */
    @Override
    public void seekTo(long positionMs) {
        AppMethodBeat.i(59616);
        this.windowIndex = player.getCurrentWindowIndex();
        this.pendingPositionUs = positionMs;

        if (this.videoData != null) {
            playUrl(this.videoData.url);
        }
        AppMethodBeat.o(59616);
    }

    /**
     * Clears any pending seek first so the url starts from its default position.
     * DecoderRegistry.currentKey is set even when playUrl returns false for lack of a player.
     */
    @Override
    public void attach() {
        AppMethodBeat.i(59611);
        resetPlaybackState();
        if (videoData != null) {
            playUrl(videoData.url);
            //在DecoderRegistry中记录当前播放的链接
            AppMethodBeat.i(59721);
            DecoderRegistry.currentKey = videoData.url;
            AppMethodBeat.o(59721);
        }
        AppMethodBeat.o(59611);
    }

    /**
     * Sets playWhenReady to true and clears DecoderRegistry.currentName and the retry count.
     * Without a player it does nothing.
     */
    @Override
    public void detach() {
        AppMethodBeat.i(59618);
        if (player != null) {
            player.setPlayWhenReady(true);
            AppMethodBeat.i(59727);
            DecoderRegistry.currentName = "";
            AppMethodBeat.o(59727);
            decoderRetryCount = 0;
        }
        AppMethodBeat.o(59618);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(59626);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        AppMethodBeat.o(59626);
    }

    /**
     * If videoPlayer.player is null, this.player becomes null and nothing is bound. Otherwise the
     * controller starts hidden and this object, plus any stored playerListener, receives player
     * and video events.
     */
    @Override
    public void setPlayer(VideoPlayer videoPlayer) {
        AppMethodBeat.i(59642);
        this.player = videoPlayer.player;
        if (this.player == null) {
            AppMethodBeat.o(59642);
            return;
        }

        playerView.setPlayer(this.player);
        playerView.hideController();
        this.player.addListener((Player.Listener) this);
        this.player.addVideoListener(this);
        if (playerListener != null) {
            this.player.addVideoListener(playerListener);
        }
        AppMethodBeat.o(59642);
    }

    /**
     * With true, the player is stopped first. In every case the container is told the player is
     * detached, all listeners are unbound and player and playerListener are cleared. The bar is
     * reset to 0 on a later frame through post.
     */
    @Override
    public void setMuted(boolean stop) {
        AppMethodBeat.i(59650);
        if (player == null) {
            AppMethodBeat.o(59650);
            return;
        }

        if (stop) {
            player.stop(false);
        }

        AppMethodBeat.i(59795);
        if (container != null) {
            container.onPlayerDetached();
        }
        AppMethodBeat.o(59795);
        player.removeListener((Player.Listener) this);
        playerView.setPlayer(null);
        player.removeVideoListener(this);
        player.removeVideoListener(playerListener);
        playerListener = null;
        player = null;
        if (ensureProgressBar() != null) {
            ensureProgressBar().post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(59622);
                    progressBarOf(LightPlayerView.this).setProgress(0);
                    AppMethodBeat.o(59622);
                }
            });
        }

        AppMethodBeat.o(59650);
    }

    /**
     * A view is added at index 0 of exo_content_frame only when the first child is not already a
     * TextureView. Otherwise the argument is ignored and this.textureView keeps its old value.
     */
    @Override
    public void setTextureView(TextureView textureView) {
        AppMethodBeat.i(59657);
        ViewGroup contentFrame = playerView.findViewById(R.id.exo_content_frame);
        View currentChild = contentFrame.getChildAt(0);
        boolean emptySurface = !(currentChild instanceof TextureView);
        if (emptySurface) {
            textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentFrame.addView(textureView, 0);
            this.textureView = textureView;
        }
        AppMethodBeat.o(59657);
    }

    /**
     * Removes the attached texture view from its parent. A PlayerTextureView first gets
     * suppressCallbacks set, and clearing the field leaves the content frame free for the next
     * setTextureView.
     */
    @Override
    public void hideController() {
        AppMethodBeat.i(59665);
        if (textureView != null) {
            if (textureView instanceof PlayerTextureView) {
                PlayerTextureView textureView = (PlayerTextureView) this.textureView;
                textureView.suppressCallbacks = true;
            }
            ((ViewGroup) textureView.getParent()).removeView(textureView);
            textureView = null;
        }
        AppMethodBeat.o(59665);
    }

    /**
     * Resumes through detach only when video data has been set.
     */
    @Override
    public void onResume() {
        AppMethodBeat.i(59671);
        if (videoData != null) {
            detach();
        }
        AppMethodBeat.o(59671);
    }

    /**
     * Unhooks the scrub listener, drops any pending seek, empties the overlay frame and clears
     * each overlay view's listener so none of them calls back into this view.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(59682);
        timeBar.removeListener(this);
        scrubbing = false;
        resetPlaybackState();
        FrameLayout overlayFrame = getOverlayFrame();
        if (overlayFrame != null) {
            overlayFrame.removeAllViews();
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
        AppMethodBeat.o(59682);
    }

    /**
     * playUrl reloads and prepares the url with playWhenReady false, then detach sets it true, so
     * playback restarts from the beginning or from a pending seek.
     */
    @Override
    public void showController() {
        AppMethodBeat.i(59687);
        if (videoData != null) {
            playUrl(videoData.url);
            detach();
        }
        AppMethodBeat.o(59687);
    }


    @Override
    public void setContainer(VideoPlayerContainer container) {
        this.container = container;
    }

    @Override
    public void setMediaSource(VideoListener listener) {
        this.playerListener = listener;
    }

    @Override
    public void setVideoData(VideoData videoData) {
        AppMethodBeat.i(59598);
        this.videoData = videoData;
        AppMethodBeat.i(59603);
        // videoData must be non-null. The mode comes from whether it is an ad item, its aspect
        // ratio and its crop threshold.
        int resizeMode = CommonUtils.computeLayoutMode(context, videoData.isAdItem, videoData.aspectRatio, videoData.cropRatioThreshold);
        AppMethodBeat.o(59603);
        // The mode comes from CommonUtils and is applied to playerView at once, before any
        // playback starts.
        playerView.setResizeMode(resizeMode);
        AppMethodBeat.o(59598);
    }

    @Override
    public void setLoopPlaying(boolean loopPlaying) {
        AppMethodBeat.i(59715);
        // Without a player the value is only stored, and the next playUrl applies it.
        this.loopPlaying = loopPlaying;
        if (player != null) {
            // repeat mode 2: repeat all, 0: off
            if (loopPlaying) {
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
            } else {
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
        }
        AppMethodBeat.o(59715);
    }

    @Override
    public void setUseController(boolean useController) {
        AppMethodBeat.i(59573);
        playerView.setUseController(useController);
        AppMethodBeat.o(59573);
    }

    @Override
    public void setShowProgressBar(boolean showProgressBar) {
        AppMethodBeat.i(59580);
        // The first call may inflate the stub. GONE also makes updateProgress skip all updates.
        if (ensureProgressBar() != null) {
            ensureProgressBar().setVisibility(showProgressBar ? View.VISIBLE : View.GONE);
        }
        AppMethodBeat.o(59580);
    }

    @Override
    public View getPlayerView() {
        return playerLayout;
    }

    @Override
    public VideoData getVideoData() {
        return videoData;
    }
    //endregion

    public final void showState(int state) {
        AppMethodBeat.i(59823);
        FrameLayout overlayFrame = getOverlayFrame();
        if (overlayFrame == null) {
            AppMethodBeat.o(59823);
            return;
        }

        switch (state) {
            // hide the overlay and show the play/pause controls
            case 0:
                overlayFrame.setVisibility(View.GONE);
                setPlayPauseVisible(false);
                break;
            // hide the overlay only
            case 1:
                overlayFrame.setVisibility(View.GONE);
                break;
            // playback completed
            case 2:
                hideControllerDelayed();
                break;
            // buffering: hide the play/pause controls
            case 3:
                setPlayPauseVisible(true);
                break;
            case 4: {
                AppMethodBeat.i(59541);
                if (errorView == null) {
                    errorView = new PlayerErrorView(getOverlayFrame());
                }
                PlayerErrorView view = errorView;
                AppMethodBeat.o(59541);
                if (view != null) {
                    showOverlay(view);
                    view.listener = this;
                }
                hideControllerDelayed();
                break;
            }
            case 5: {
                PlayerCoverView coverView = getCoverView();
                if (coverView != null) {
                    coverView.clickListener = this;
                    showOverlay(coverView);
                    // The cover is loaded from the current videoData each time state 5 is shown.
                    coverView.loadCover(videoData);
                }
                hideControllerDelayed();
                break;
            }
            case 6: {
                AppMethodBeat.i(59545);
                if (cellularAlertView == null) {
                    cellularAlertView = new PlayerCellularAlertView(getOverlayFrame());
                }
                PlayerCellularAlertView alertView = cellularAlertView;
                AppMethodBeat.o(59545);
                if (alertView != null) {
                    showOverlay(alertView);
                    alertView.listener = this;
                }
                hideControllerDelayed();
                break;
            }
            default:
                break;
        }
        AppMethodBeat.o(59823);
    }

    /**
     * Posting onto playerView runs the hide after 100 ms on the UI thread, after the current state
     * change has been applied.
     */
    public final void hideControllerDelayed() {
        AppMethodBeat.i(59834);
        playerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(59635);
                playerView.hideController();
                AppMethodBeat.o(59635);
            }
        }, 100);
        AppMethodBeat.o(59834);
    }

    /**
     * Returns false without a player or with an empty url. Otherwise it hides the cover, pauses,
     * builds the source through PlayerManager, applies the repeat mode, sets the source with or
     * without the pending start position, prepares and calls container.release.
     */
    public final boolean playUrl(String url) {
        AppMethodBeat.i(59695);
        if (player == null) {
            AppMethodBeat.o(59695);
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(59695);
            return false;
        }

        BaseViewHolder coverView = getCoverView();
        if (coverView != null) {
            coverView.itemView.setVisibility(View.GONE);
        }

        player.setPlayWhenReady(false);

        MediaSource mediaSource = PlayerManager.createMediaSource(url);
        // repeat mode 2: repeat all, 0: off
        if (loopPlaying) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        // a seek position is pending
        boolean haveStartPosition = windowIndex != -1;
        if (haveStartPosition) {
            // For example, after seekTo(30000) the single source starts at 30000 ms. After
            // resetPlaybackState it starts at the source's default position.
            player.setMediaSources(Collections.singletonList(mediaSource), 0, pendingPositionUs);
        } else {
            player.setMediaSource(mediaSource);
        }
        player.prepare();
        AppMethodBeat.i(59764);
        if (container != null) {
            container.release();
        }
        AppMethodBeat.o(59764);

        AppMethodBeat.o(59695);
        return true;
    }

    /**
     * Creates the cover view on first call and returns the same instance afterwards.
     */
    public final PlayerCoverView getCoverView() {
        AppMethodBeat.i(59520);
        if (coverView == null) {
            coverView = new PlayerCoverView(getOverlayFrame());
        }
        PlayerCoverView view = coverView;
        AppMethodBeat.o(59520);
        return view;
    }

    /**
     * Static route to ensureProgressBar, used by the anonymous runnables above.
     */
    public static ProgressBar progressBarOf(LightPlayerView view) {
        AppMethodBeat.i(61887);
        ProgressBar ensureProgressBar = view.ensureProgressBar();
        AppMethodBeat.o(61887);
        return ensureProgressBar;
    }

    /**
     * windowIndex -1 is the "no pending seek" flag that playUrl checks. The position value is only
     * read when the index is not -1.
     */
    public final void resetPlaybackState() {
        windowIndex = -1;
        pendingPositionUs = -9223372036854775807L;
    }

    /**
     * A ViewStub can be inflated only once, so the flag prevents a second lookup of
     * vs_progress_bar. The bar's range is 0 to 300. If inflation fails, the exception is reported
     * and every later call returns null.
     */
    public final ProgressBar ensureProgressBar() {
        AppMethodBeat.i(59506);
        if (!progressBarCreated) {
            progressBarCreated = true;
            try {
                ViewStub viewStub = playerLayout.findViewById(R.id.vs_progress_bar);
                progressBar = (ProgressBar) viewStub.inflate();
                progressBar.setMax(300);
            } catch (Exception e) {
                CrashReporter.recordException2(e);
            }
        }
        ProgressBar progressBar2 = progressBar;
        AppMethodBeat.o(59506);
        return progressBar2;
    }


    /**
     * Scales a 0 to 1 fraction to the 0 to 300 range. For example, 0.5 becomes 150. On API 24 and
     * up the change is animated, and nothing happens when the bar is missing or GONE.
     */
    public final void updateProgress(float progress) {
        AppMethodBeat.i(59879);
        if (ensureProgressBar() == null || ensureProgressBar().getVisibility() == View.GONE) {
            AppMethodBeat.o(59879);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ensureProgressBar().setProgress((int) (300.0f * progress), true);
        } else {
            ensureProgressBar().setProgress((int) (300.0f * progress));
        }
        AppMethodBeat.o(59879);
    }

    /**
     * true sets playPauseLayout GONE and false sets it VISIBLE. showState passes true in state 3
     * and false in state 0.
     */
    public final void setPlayPauseVisible(boolean visible) {
        AppMethodBeat.i(59719);
        if (visible) {
            playPauseLayout.setVisibility(View.GONE);
        } else {
            playPauseLayout.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(59719);
    }

}
