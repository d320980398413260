/*
 * Hosts an ExoPlayer PlayerView that builds a SimpleExoPlayer on demand for the url in the current
 * VideoData, then mirrors the player's state in the UI. State changes swap one overlay holder at a
 * time (cover, loading, error, cellular alert) into the PlayerView's overlay frame, and play,
 * pause, complete and error events are forwarded to an optional VideoPlayerContainer.
 * releasePlayer saves the current window and position into resumeWindowIndex and resumePosition,
 * and the next startPlayback seeks back to that point, so detach, showController and onResume can
 * tear down and rebuild the player without losing the place. One Surface made from the texture
 * view is reused by every player this view creates and is released only in onDestroy, after the
 * player.
 */
package com.minezo.player.playerimpl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;
import com.minezo.player.FullScreenController;
import com.minezo.player.VideoData;
import com.minezo.player.statusview.PlayerCellularAlertView;
import com.minezo.player.statusview.PlayerCoverView;
import com.minezo.player.statusview.PlayerEndView;
import com.minezo.player.statusview.PlayerErrorView;
import com.minezo.player.statusview.PlayerTextureView;
import com.minezo.player.statusview.PlayerTimeBar;

import app.glide.CrashReporter;
import ad.media.AdMarker;
import ad.media.PlayerManager;
import ad.media.VideoPlayer;
import ad.media.VideoPlayerView;
import app.player.view.VideoPlayerContainer;
import app.ui.loading.BaseViewHolder;
import app.ui.loading.LoadingViewHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.Formatter;
import java.util.Locale;

import miui.common.log.LogRecorder;
import miui.common.network.NetworkManager;

/**
 * The view registers itself as the listener for the player, the time bar and each overlay holder,
 * so every callback lands in the methods below and shares the same fields.
 */
public class NativePlayerView extends FrameLayout implements Player.EventListener,
        PlayerEndView.ReplayListener,
        PlayerErrorView.RetryListener,
        PlayerCellularAlertView.PlayNowListener,
        PlayerCoverView.CoverClickListener,
        VideoPlayerView,
        TimeBar.OnScrubListener,
        PlayerTimeBar.TimeSetListener,
        AdMarker {

    public static final int defaultWindowIndex = 0;

    /**
     * A value of -1 means there is no saved point. releasePlayer sets it, resetPlaybackState
     * clears it, and startPlayback reads it both to seek and to choose whether setMediaSource
     * resets the position.
     */
    public int resumeWindowIndex;
    /**
     * Holds the player position from getCurrentPosition, in milliseconds, clamped to at least 0
     * when saved by releasePlayer.
     */
    public long resumePosition;

    public ViewGroup rootView;
    public VideoPlayerContainer container;

    /**
     * Read by detach together with the network type to choose between the cellular alert and
     * starting playback; onPlayNow sets it.
     */
    public boolean cellularConfirmed = true;

    public VideoData videoData;

    public SimpleExoPlayer player;

    public PlayerView playerView;
    public TextView positionView;
    public TextView durationView;
    public PlayerTimeBar timeBar;
    /**
     * True from onScrubStart to onScrubStop. While it is set, onPositionChanged leaves the label
     * alone, so the label keeps the value onScrubMove wrote.
     */
    public boolean scrubbing;

    /**
     * Set before the ViewStub is inflated, so a failed inflate is not retried and progressBar
     * stays null from then on.
     */
    public boolean progressInflated;
    public ProgressBar progressBar;

    public LinearLayout playPauseLayout;

    public PlayerErrorView errorView;
    public PlayerCellularAlertView cellularAlertView;

    public PlayerEndView endView;

    public ImageView fullScreenImage;

    public PlayerCoverView coverView;

    public LoadingViewHolder loadingHolder;

    /**
     * Passed to each newly built player; releasePlayer sets it back to true.
     */
    public boolean playWhenReady = true;
    /**
     * Only read inside startPlayback(String), so a change takes effect on the next call there.
     */
    public boolean loopPlaying;

    /**
     * Made once from the PlayerTextureView's SurfaceTexture and handed to each later player
     * instead of a new Surface; onDestroy releases it.
     */
    public Surface surface;

    /**
     * Shared by every time label; Util.getStringForTime clears and refills this builder on each
     * call, so these calls must stay on one thread.
     */
    public StringBuilder formatBuilder = new StringBuilder();
    public Formatter formatter = new Formatter(formatBuilder, Locale.ENGLISH);
    /**
     * Reports progress as position over duration. For example, 30000 ms of 120000 ms gives 0.25,
     * which goes to container.setVolume and to the progress bar as 25 (its max is 100). The
     * runnable reposts itself on playerView every 1000 ms until player is null.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // On every return path, each AppMethodBeat.i call is closed by an o call with the same
            // id, including this early return.
            AppMethodBeat.i(59521);
            SimpleExoPlayer currentPlayer = player;
            if (currentPlayer == null) {
                AppMethodBeat.o(59521);
                return;
            }
            final float volume = currentPlayer.getCurrentPosition() * 1.0f / player.getDuration();
            if (container != null) {
                container.setVolume(volume);
            }
            if (getProgressbar() != null) {
                getProgressbar().setProgress((int) (volume * 100));
            }

            playerView.postDelayed(progressUpdater, 1000);
            AppMethodBeat.o(59521);
        }
    };

    /**
     * Controller visibility is not applied to the play/pause layout. VISIBLE becomes
     * container.setBuffering(true) and any other value becomes false; with no container, nothing
     * happens.
     */
    public PlayerControlView.VisibilityListener controllerVisibilityListener = new PlayerControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            AppMethodBeat.i(59677);
            changePlayPauseVisibility(visibility);
            AppMethodBeat.o(59677);
        }
    };

    /**
     * Each constructor calls initView after the superclass constructor, so the layout is built
     * however the view is created.
     */
    public NativePlayerView(Context context) {
        super(context);
        AppMethodBeat.i(59627);
        initView();
        AppMethodBeat.o(59627);
    }

    public NativePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(59632);
        initView();
        AppMethodBeat.o(59632);
    }

    public NativePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(59640);
        initView();
        AppMethodBeat.o(59640);
    }

    /**
     * Because inflate is called with attachToRoot true, it returns this view itself, so rootView
     * is this FrameLayout holding the inflated children. The controller auto-hides after 3000 ms.
     */
    public final void initView() {
        AppMethodBeat.i(59651);
        resetPlaybackState();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.player_layout_play_view, this, true);
        rootView = root;
        playerView = root.findViewById(R.id.simple_exo_play_view);
        playerView.setControllerVisibilityListener(controllerVisibilityListener);
        playerView.setControllerShowTimeoutMs(3000);
        positionView = root.findViewById(R.id.player_position);
        durationView = root.findViewById(R.id.player_duration);

        timeBar = root.findViewById(R.id.exo_progress);
        timeBar.setOnTimeSetListener(this);

        ViewGroup contentRoot = playerView.findViewById(R.id.exo_content_frame);
        // Inserts a PlayerTextureView as child 0 of the content frame unless one is already there.
        // getTextureView casts child 0 to TextureView, so this keeps that cast valid.
        if (!(contentRoot.getChildAt(0) instanceof PlayerTextureView)) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            PlayerTextureView textureView = new PlayerTextureView(getContext(), this);
            textureView.setLayoutParams(lp);
            contentRoot.addView(textureView, 0);
        }

        playPauseLayout = root.findViewById(R.id.layout_play_pause);

        fullScreenImage = root.findViewById(R.id.full_screen_img);
        // Each full-screen tap calls onFullScreenClicked and is also reported to
        // SensorsDataAutoTrackHelper for click tracking.
        fullScreenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(59463);
                onFullScreenClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(59463);
            }
        });
        AppMethodBeat.o(59651);
    }

    private void onFullScreenClicked() {
        AppMethodBeat.i(59728);
        AppMethodBeat.o(59728);
    }

    private void changePlayPauseVisibility(int visibility) {
        if (container != null) {
            container.setBuffering(visibility == View.VISIBLE);
        }
    }

    // true hides the play/pause controls, false shows them
    public final void setPlayPauseVisible(boolean visibility) {
        AppMethodBeat.i(59859);
        if (visibility) {
            playPauseLayout.setVisibility(View.GONE);
        } else {
            playPauseLayout.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(59859);
    }

    /**
     * With the index at -1, startPlayback neither seeks nor keeps the old position, so the next
     * media starts from its default point.
     */
    public final void resetPlaybackState() {
        resumeWindowIndex = -1;
        // same value as ExoPlayer's C.TIME_UNSET
        resumePosition = -9223372036854775807L;
    }

    /**
     * Every call first stops the loading animation, so only state 3 leaves it running. States 2,
     * 4, 5 and 6 go through showOverlayView, which replaces whatever holder was shown, and then
     * hide the controller after a short delay. Does nothing when the PlayerView has no overlay
     * frame.
     */
    private void setPlayerState(int state) {
        AppMethodBeat.i(59921);
        FrameLayout overLayout = getOverLayoutView();
        if (overLayout == null) {
            AppMethodBeat.o(59921);
            return;
        }

        hideLoadingView();
        switch (state) {
            case 0: // playing
                overLayout.setVisibility(View.GONE);
                setPlayPauseVisible(false);
                break;
            case 1: // idle
                // The frame is hidden but its current child stays attached; the next
                // showOverlayView removes it.
                overLayout.setVisibility(View.GONE);
                break;
            // States 2 and 5 show the same cover holder. They differ only in clickListener: here
            // it is null, so tapping the cover does not restart playback.
            case 2: { // ended, cover without click listener
                PlayerCoverView coverView = getCoverView();
                if (coverView != null) {
                    coverView.clickListener = null;
                    showOverlayView(coverView);
                    coverView.loadCover(videoData);
                }
                hideControllerDelayed();
                break;
            }
            case 3: { // buffering
                setPlayPauseVisible(true);
                LoadingViewHolder holder = getLoadingView();
                // getLoadingView creates the holder on first use, so holder is not null here.
                showOverlayView(holder);
                AppMethodBeat.i(59882);
                holder.loadingView.startAnimation();
                AppMethodBeat.o(59882);
                break;
            }
            case 4: { // error
                PlayerErrorView errorView = getErrorView();
                if (errorView != null) {
                    showOverlayView(errorView);
                    // The listener is set after the view is shown; a tap on retry reaches
                    // onRetryClick.
                    errorView.listener = this;
                }
                hideControllerDelayed();
                break;
            }
            case 5: { // cover that starts playback on click
                PlayerCoverView coverView2 = getCoverView();
                if (coverView2 != null) {
                    // With this view as the listener, a tap reaches onCoverClick, which asks the
                    // container to play or starts playback directly.
                    coverView2.clickListener = this;
                    showOverlayView(coverView2);
                    coverView2.loadCover(videoData);
                }
                hideControllerDelayed();
                break;
            }
            case 6: { // cellular network alert
                PlayerCellularAlertView cellAlertView = getCellularAlertView();
                if (cellAlertView != null) {
                    showOverlayView(cellAlertView);
                    cellAlertView.listener = this;
                }
                hideControllerDelayed();
                break;
            }
            default:
                break;
        }
        AppMethodBeat.o(59921);
    }

    /**
     * Hides the controller 100 ms later, on the UI thread through playerView's handler. The posted
     * runnable is not cancelled, so it also runs if state changes again before then.
     */
    public final void hideControllerDelayed() {
        AppMethodBeat.i(59931);
        playerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(59613);
                playerView.hideController();
                AppMethodBeat.o(59613);
            }
        }, 100);
        AppMethodBeat.o(59931);
    }

    /**
     * The holder getters below build their holder once against the overlay frame and reuse it on
     * later calls.
     */
    private PlayerCoverView getCoverView() {
        AppMethodBeat.i(59675);
        if (coverView == null) {
            coverView = new PlayerCoverView(getOverLayoutView());
        }
        PlayerCoverView playerCoverView = coverView;
        AppMethodBeat.o(59675);
        return playerCoverView;
    }

    private PlayerEndView getEndView() {
        AppMethodBeat.i(59680);
        if (endView == null) {
            endView = new PlayerEndView(getOverLayoutView());
        }
        PlayerEndView playerEndView = endView;
        AppMethodBeat.o(59680);
        return playerEndView;
    }

    private LoadingViewHolder getLoadingView() {
        AppMethodBeat.i(59684);
        if (loadingHolder == null) {
            loadingHolder = new LoadingViewHolder(getOverLayoutView());
        }
        LoadingViewHolder loadingViewHolder = loadingHolder;
        AppMethodBeat.o(59684);
        return loadingViewHolder;
    }

    /**
     * Checks the field rather than calling getLoadingView, so it never creates a holder just to
     * stop it.
     */
    public final void hideLoadingView() {
        AppMethodBeat.i(59690);
        if (loadingHolder != null) {
            AppMethodBeat.i(59884);
            loadingHolder.loadingView.stopAnimation();
            AppMethodBeat.o(59884);
        }
        AppMethodBeat.o(59690);
    }

    private PlayerErrorView getErrorView() {
        AppMethodBeat.i(59696);
        if (errorView == null) {
            errorView = new PlayerErrorView(getOverLayoutView());
        }
        PlayerErrorView playerErrorView = errorView;
        AppMethodBeat.o(59696);
        return playerErrorView;
    }

    private PlayerCellularAlertView getCellularAlertView() {
        AppMethodBeat.i(59701);
        if (cellularAlertView == null) {
            cellularAlertView = new PlayerCellularAlertView(getOverLayoutView());
        }
        PlayerCellularAlertView cellularAlertView = this.cellularAlertView;
        AppMethodBeat.o(59701);
        return cellularAlertView;
    }

    private ImageView getArtworkView() {
        AppMethodBeat.i(59670);
        if (playerView != null) {
            ImageView img = (ImageView) playerView.findViewById(R.id.exo_artwork);
            AppMethodBeat.o(59670);
            return img;
        }
        AppMethodBeat.o(59670);
        return null;
    }

    /**
     * Assumes child 0 of the content frame is a TextureView; initView guarantees this by inserting
     * PlayerTextureView at index 0.
     */
    public TextureView getTextureView() {
        AppMethodBeat.i(59703);
        View contentFrame = playerView.findViewById(R.id.exo_content_frame);
        TextureView textureView = (TextureView) ((ViewGroup) contentFrame).getChildAt(0);
        AppMethodBeat.o(59703);
        return textureView;
    }

    /**
     * Returns null only while playerView is unset, which every caller checks before using the
     * frame.
     */
    private FrameLayout getOverLayoutView() {
        AppMethodBeat.i(59664);
        if (playerView != null) {
            FrameLayout frameLayout = playerView.getOverlayFrameLayout();
            AppMethodBeat.o(59664);
            return frameLayout;
        }
        AppMethodBeat.o(59664);
        return null;
    }

    /**
     * Keeps at most one holder in the overlay frame by removing child 0 first. The item view is
     * detached from any previous parent because addView throws when a child already has one. Both
     * the item and the frame are made visible, since startPlayback hides the cover item and states
     * 0 and 1 hide the frame.
     */
    public final void showOverlayView(BaseViewHolder holder) {
        AppMethodBeat.i(59927);
        FrameLayout overlayView = getOverLayoutView();
        if (overlayView == null) {
            AppMethodBeat.o(59927);
            return;
        }

        View oldView = overlayView.getChildAt(0);
        if (oldView != null) {
            overlayView.removeView(oldView);
        }

        View itemView = holder.itemView;

        final ViewGroup childParentView = (ViewGroup) itemView.getParent();
        if (childParentView != null) {
            childParentView.removeView(itemView);
        }
        overlayView.addView(itemView);
        itemView.setVisibility(VISIBLE);
        overlayView.setVisibility(VISIBLE);
        AppMethodBeat.o(59927);
    }

    /**
     * ViewStub.inflate replaces the stub in the hierarchy, so the stub can be inflated only once;
     * the flag prevents a second findViewById from returning null. The max of 100 makes progress a
     * percentage.
     */
    private ProgressBar getProgressbar() {
        AppMethodBeat.i(59658);
        if (!progressInflated && rootView != null) {
            progressInflated = true;
            try {
                ViewStub vs = rootView.findViewById(R.id.vs_progress_bar);
                progressBar = (ProgressBar) vs.inflate();
                progressBar.setMax(100);
            } catch (Exception e) {
                CrashReporter.recordException(e);
            }
        }
        ProgressBar progressBar1 = progressBar;
        AppMethodBeat.o(59658);
        return progressBar1;
    }

    /**
     * Saves the resume point before release, because the position can no longer be read
     * afterwards. Negative positions are clamped to 0. When player is already null, it only clears
     * the PlayerView's player, so repeated calls are harmless.
     */
    public final void releasePlayer() {
        AppMethodBeat.i(59838);
        if (player != null) {
            playWhenReady = true;
            AppMethodBeat.i(59847);
            resumeWindowIndex = player.getCurrentWindowIndex();
            resumePosition = Math.max(0, player.getCurrentPosition());
            AppMethodBeat.o(59847);
            player.release();
            player.removeListener(this);
            player = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        AppMethodBeat.o(59838);
    }

    /**
     * Returns false without touching the player for a null or empty url (TextUtils.isEmpty covers
     * both). Otherwise it builds a player only when none exists and reuses the current one
     * otherwise. It then seeks to any saved point and sets the media source.
     */
    public final boolean startPlayback(String url) {
        AppMethodBeat.i(59826);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(59826);
            return false;
        }
        BaseViewHolder coverView2 = getCoverView();
        if (coverView2 != null) {
            coverView2.itemView.setVisibility(GONE);
        }

        AppMethodBeat.i(59832);
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            // Player is null on this path, so this only detaches the PlayerView from any old
            // player.
            releasePlayer();
            DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(getContext());
            DefaultBandwidthMeter bandwidthMeter = bandwidthMeterBuilder.build();
            AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.getContext(), factory);
            DefaultLoadControl loadControlBuilder = new DefaultLoadControl();
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getContext());
            builder.setTrackSelector(trackSelector);
            builder.setLoadControl(loadControlBuilder);
            builder.setBandwidthMeter(bandwidthMeter);
            SimpleExoPlayer build = builder.build();
            player = build;
            playerView.setPlayer(player);
            playerView.hideController();

            // The SurfaceTexture is null until the TextureView is available; in that case no
            // surface is set on this player.
            TextureView textureView = getTextureView();
            if (textureView != null && textureView.getSurfaceTexture() != null) {
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                AppMethodBeat.i(59717);
                SimpleExoPlayer currentPlayer = player;
                if (currentPlayer != null) {
                    Surface oldSurface = this.surface;
                    if (oldSurface != null) {
                        currentPlayer.setVideoSurface(oldSurface);
                    } else {
                        Surface surface2;
                        if (surfaceTexture == null) {
                            surface2 = null;
                        } else {
                            surface2 = new Surface(surfaceTexture);
                        }
                        this.surface = surface2;
                        SimpleExoPlayer player2 = player;
                        // setVideoSurface reports the surface size itself: 0 without a surface,
                        // unknown (-1) with one.
                        player2.setVideoSurface(surface2);
                    }
                }
                AppMethodBeat.o(59717);
            }

            player.addListener(this);
            player.setPlayWhenReady(playWhenReady);
        }
        AppMethodBeat.o(59832);

        // With a saved point such as window 0 at 42000 ms, the seek comes first. setMediaSource
        // then gets resetPosition false, so that seek survives. With no saved point, resetPosition
        // is true and playback starts from the default position.
        if (resumeWindowIndex != -1) {
            player.seekTo(resumeWindowIndex, resumePosition);
        }
        MediaSource mediaSource = PlayerManager.createMediaSource(url);
        // Both branches set the same source and differ only in repeat mode.
        if (loopPlaying) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setMediaSource(mediaSource, resumeWindowIndex == -1);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            player.setMediaSource(mediaSource, resumeWindowIndex == -1);
        }
        AppMethodBeat.o(59826);
        return true;
    }

    @Override
    public void startPlayback() {
        AppMethodBeat.i(59785);
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        AppMethodBeat.o(59785);
    }

    @Override
    public void attach() {
    }

    /**
     * Releases the player, then, if videoData is set, rebuilds it. A network type of 0 with
     * cellularConfirmed false shows state 6 and stops there. Any other combination calls
     * startPlayback with videoData.url, which resumes at the point releasePlayer just saved. With
     * no videoData, only the release happens.
     */
    @Override
    public void detach() {
        AppMethodBeat.i(59776);
        releasePlayer();
        if (videoData != null) {
            AppMethodBeat.i(59819);
            boolean duringPlay = true;
            AppMethodBeat.i(49685);
            int networkType = NetworkManager.getInstance(getContext()).getNetworkType();
            boolean noNetwork = false;
            if (networkType == 0) {
                noNetwork = true;
            }
            AppMethodBeat.o(49685);
            if (!noNetwork || cellularConfirmed) {
                AppMethodBeat.o(59819);
                duringPlay = false;
            } else {
                setPlayerState(6);
                AppMethodBeat.o(59819);
            }
            if (duringPlay) {
                AppMethodBeat.o(59776);
                return;
            }
            startPlayback(videoData.url);
            AppMethodBeat.o(59776);
            return;
        }
        AppMethodBeat.o(59776);
    }

    /**
     * A restart, not a controller toggle: it releases and restarts from the saved point, then puts
     * the progress bar back to 0 until progressUpdater next runs.
     */
    @Override
    public void showController() {
        AppMethodBeat.i(59816);
        if (videoData != null) {
            releasePlayer();
            startPlayback(videoData.url);
            if (getProgressbar() != null) {
                getProgressbar().setProgress(0);
            }
        }
        AppMethodBeat.o(59816);
    }

    @Override
    public void hideController() {
    }

    /**
     * Pauses without releasing. The player then reports READY with playWhenReady false, which
     * calls container.pause in onPlayerStateChanged.
     */
    @Override
    public void onPause() {
        AppMethodBeat.i(59782);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        AppMethodBeat.o(59782);
    }

    /**
     * Goes through detach, so the player is rebuilt, or the cellular alert is shown, from the
     * position saved at release.
     */
    @Override
    public void onResume() {
        AppMethodBeat.i(59808);
        if (videoData != null) {
            detach();
        }
        AppMethodBeat.o(59808);
    }

    /**
     * The player is released before the surface, so the player stops rendering to it first. The
     * lazy getters below create any holder not yet built, just so its listener can be cleared.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(59812);
        if (player != null) {
            releasePlayer();
        }
        timeBar.removeListener(this);
        scrubbing = false;
        resetPlaybackState();
        AppMethodBeat.i(59713);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        AppMethodBeat.o(59713);
        FrameLayout overLayout = getOverLayoutView();
        if (overLayout != null) {
            overLayout.removeAllViews();
        }
        PlayerCoverView playerCoverView = getCoverView();
        if (playerCoverView != null) {
            playerCoverView.clickListener = null;
        }
        PlayerEndView playerEndView = getEndView();
        if (playerEndView != null) {
            playerEndView.listener = null;
        }
        PlayerErrorView playerErrorView = getErrorView();
        if (playerErrorView != null) {
            playerErrorView.listener = null;
        }
        PlayerCellularAlertView alertView = getCellularAlertView();
        if (alertView != null) {
            alertView.listener = null;
        }
        hideLoadingView();
        AppMethodBeat.o(59812);
    }

    @Override
    public void setMuted(boolean muted) {

    }

    /**
     * Compares references, so passing the current object again does nothing. A new object clears
     * the resume point. With autoPlay, it takes the same path as a cover tap; otherwise it shows
     * the clickable cover (state 5).
     */
    @Override
    public void setVideoData(VideoData videoData1) {
        AppMethodBeat.i(59757);
        if (videoData != videoData1) {
            resetPlaybackState();
            videoData = videoData1;
            if (videoData.autoPlay) {
                onCoverClick();
            } else {
                setPlayerState(5);
            }
        }
        AppMethodBeat.o(59757);
    }

    @Override
    public VideoData getVideoData() {
        return videoData;
    }

    @Override
    public void setTextureView(TextureView textureView) {
    }

    @Override
    public void setUseController(boolean useController) {
        AppMethodBeat.i(59740);
        playerView.setUseController(useController);
        AppMethodBeat.o(59740);
    }

    @Override
    public void setLoopPlaying(boolean loopPlaying) {
        this.loopPlaying = loopPlaying;
    }

    /**
     * Inflates the progress bar stub on first use even when hiding it.
     */
    @Override
    public void setShowProgressBar(boolean show) {
        AppMethodBeat.i(59745);
        if (getProgressbar() != null) {
            getProgressbar().setVisibility(show ? View.VISIBLE : View.GONE);
        }
        AppMethodBeat.o(59745);
    }

    /**
     * Returns this view, the one that holds the PlayerView.
     */
    @Override
    public View getPlayerView() {
        return this;
    }

    @Override
    public void setContainer(VideoPlayerContainer container) {
        this.container = container;
    }

    @Override
    public void seekTo(long position) {

    }

    /**
     * Asks the container to play with requestPlay(2). If there is no container, or the request
     * returns false, detach builds the player and starts playback here instead.
     */
    @Override
    public void onCoverClick() {
        AppMethodBeat.i(60157);
        AppMethodBeat.i(59883);
        boolean handled = container != null && container.requestPlay(2);
        AppMethodBeat.o(59883);
        if (!handled) {
            detach();
        }
        AppMethodBeat.o(60157);
    }

    /**
     * Setting the flag first keeps detach from showing the alert again. State 1 hides the overlay,
     * then showController restarts the player.
     */
    @Override
    public void onPlayNow() {
        AppMethodBeat.i(60154);
        cellularConfirmed = true;
        setPlayerState(1);
        showController();
        AppMethodBeat.o(60154);
    }

    /**
     * Retry takes the same restart path as replay and play-now.
     */
    @Override
    public void onRetryClick() {
        AppMethodBeat.i(59941);
        setPlayerState(1);
        showController();
        AppMethodBeat.o(59941);
    }

    @Override
    public void onReplayClick() {
        AppMethodBeat.i(59937);
        setPlayerState(1);
        showController();
        AppMethodBeat.o(59937);
    }

    @Override
    public void setPlayer(VideoPlayer player) {
    }

    /**
     * Skipped while scrubbing, so the label keeps following the scrub position.
     */
    @Override
    public void onPositionChanged(long position) {
        AppMethodBeat.i(60167);
        if (positionView != null && !scrubbing) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        AppMethodBeat.o(60167);
    }

    @Override
    public void onDurationChanged(long durationMs) {
        AppMethodBeat.i(60170);
        if (durationView != null) {
            durationView.setText(Util.getStringForTime(formatBuilder, formatter, durationMs));
        }
        AppMethodBeat.o(60170);
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        scrubbing = true;
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
    }

    /**
     * Updates the label even though scrubbing is set; this is what shows the scrub position.
     */
    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        AppMethodBeat.i(60164);
        if (positionView != null) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        AppMethodBeat.o(60164);
    }

    @Override
    public void setMediaSource(VideoListener mediaSource) {
    }

    public void setFullScreenController(FullScreenController fullScreenController) {
        AppMethodBeat.i(59733);
        AppMethodBeat.o(59733);
    }

    /**
     * Logs the error, shows the error overlay with retry wired to onRetryClick, and calls the
     * container's onError with null.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        AppMethodBeat.i(59906);
        LogRecorder.e(6, "NativePlayerView", "onPlayerError", error);
        setPlayerState(4);
        AppMethodBeat.i(59893);
        if (this.container != null) {
            this.container.onError(null);
        }
        AppMethodBeat.o(59893);
        AppMethodBeat.o(59906);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        AppMethodBeat.i(59874);
        switch (playbackState) {
            // Idle hides the controller and calls container.release.
            case 1: { // idle
                playerView.hideController();
                AppMethodBeat.i(59890);
                if (this.container != null) {
                    this.container.release();
                }
                AppMethodBeat.o(59890);
                break;
            }
            case 2: { // buffering
                setPlayerState(3);
                AppMethodBeat.i(59900);
                if (this.container != null) {
                    this.container.resume();
                }
                AppMethodBeat.o(59900);
                break;
            }
            case 3: { // ready
                // Reaching READY clears the saved point, so a later startPlayback on the same
                // player does not seek back to it. With playWhenReady, it listens to the time bar
                // and starts progressUpdater after 1000 ms. Otherwise it removes progressUpdater
                // from the progress bar's queue.
                resetPlaybackState();
                setPlayerState(0);
                if (playWhenReady) {
                    AppMethodBeat.i(59896);
                    timeBar.addListener(this);
                    playerView.postDelayed(progressUpdater, 1000);
                    if (this.container != null) {
                        this.container.play();
                    }
                    AppMethodBeat.o(59896);
                } else {
                    AppMethodBeat.i(59898);
                    if (this.container != null) {
                        this.container.pause();
                    }
                    if (getProgressbar() != null) {
                        getProgressbar().removeCallbacks(progressUpdater);
                    }
                    AppMethodBeat.o(59898);
                }
                break;
            }
            case 4: { // ended
                // Handled only when playWhenReady is true. With REPEAT_MODE_ALL, ExoPlayer loops
                // instead of entering the ended state, so this runs only for non-looping playback.
                // It shows the non-clickable cover, sets the bar to 100 and calls
                // container.complete.
                if (playWhenReady) {
                    timeBar.removeListener(this);
                    scrubbing = false;
                    if (player != null) {
                        player.setPlayWhenReady(true);
                    }
                    resetPlaybackState();
                    setPlayerState(2);
                    AppMethodBeat.i(59904);
                    if (getProgressbar() != null) {
                        getProgressbar().removeCallbacks(progressUpdater);
                        getProgressbar().setProgress(100);
                    }
                    if (this.container != null) {
                        this.container.complete();
                    }
                    AppMethodBeat.o(59904);
                }
                break;
            }
            default:
                break;
        }
        AppMethodBeat.o(59874);
    }

    /**
     * These callbacks leave the view unchanged; the playback UI follows only onPlayerStateChanged
     * and onPlayerError.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters cause) {

    }

    @Override
    public void onLoadingChanged(boolean b) {

    }

    @Override
    public void onRepeatModeChanged(int b) {

    }
}
