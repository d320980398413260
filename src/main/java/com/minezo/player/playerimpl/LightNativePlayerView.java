/*
 * Plays a single video through an externally supplied SimpleExoPlayer and shows only basic chrome:
 * a thin progress bar, position and duration labels, and overlay screens for the cover, errors and
 * a cellular-data alert. attachPlayer binds the player and registers this view as its listener,
 * and loadUrl builds a media source from the VideoData URL and prepares it. ExoPlayer state
 * callbacks then drive setPlayerState, which swaps overlays in the PlayerView overlay frame, and
 * they start or stop a 100 ms polling runnable that mirrors playback progress into the bar and the
 * container. The PlayerViewContainer is told about each step: stop on load, startPlayback,
 * restart, pausePlayback, onComplete, onError and release. setVideoData and attachPlayer must come
 * before any load, play or reload call, because each of those does nothing or throws without them.
 */
package com.minezo.player.playerimpl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.source.TrackGroupArray;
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

import app.common.log.Logger;
import app.common.track.event.TrackEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import d.m.b.c.s2.j0;
import media.player.core.IPlayerView;
import ad.media.PlayerManager;
import media.player.core.PlayerBindable;
import ad.media.VideoPlayer;
import app.player.network.QuicHelper;
import media.player.core.status.LoadingView;
import app.ui.loading.BaseViewHolder;

import java.util.Formatter;
import java.util.Locale;

/**
 * 轻量级的，仅支持base视频播放进度等基础功能
 *
 */
public class LightNativePlayerView extends FrameLayout implements Player.EventListener,
        PlayerEndView.ReplayListener,
        PlayerErrorView.RetryListener,
        PlayerCellularAlertView.PlayNowListener,
        PlayerCoverView.CoverClickListener,
        IPlayerView,
        FullScreenController.Listener,
        TimeBar.OnScrubListener,
        PlayerTimeBar.TimeSetListener, PlayerBindable, VideoListener {

    /**
     * Play/pause controls; shown or hidden by setPlayPauseHidden as the playback state changes.
     */
    public LinearLayout playPauseLayout;
    public ImageView fullScreenButton;
    private PlayerViewContainer container;
    private VideoData videoData;
    private PlayerView playerView;
    private PlayerCoverView coverView;
    private PlayerErrorView errorView;
    private PlayerEndView endView;
    private PlayerCellularAlertView cellularAlertView;

    private LoadingView loadingView;
    private SimpleExoPlayer player;

    /**
     * Remembered so that loadUrl reapplies the matching repeat mode to every new media source, not
     * only to the player attached at the time setLoopPlaying ran.
     */
    private boolean loopPlaying;
    /**
     * Set to -1 by resetPlaybackPosition to mean "no pending position"; loadUrl seeks to
     * pendingPositionMs only when this is not -1.
     */
    private int windowIndex;
    private long pendingPositionMs;
    private Surface surface;

    /**
     * Extra video listener from setEventListener; it is registered on the player only inside
     * attachPlayer and is cleared by detachPlayer, so it has to be set again before each attach.
     */
    private VideoListener eventListener;

    // 支持进度相关
    private ProgressBar progressBar;
    private TextView positionView;
    private TextView durationView;
    private PlayerTimeBar timeBar;
    private TextView titleView;
    private LinearLayout titleContainer;
    private ImageView backButton;

    /**
     * Shared by every time-label update, so Util.getStringForTime reuses one buffer;
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.ENGLISH);

    /**
     * Progress poll that reposts itself every 100 ms until it is removed or the player is gone.
     * Example: position 30000 ms of duration 120000 ms gives 0.25, which setProgress turns into 75
     * of the bar's 300 steps.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(22188);
            // After detachPlayer nulls the player the loop ends here without reposting, so a stale
            // runnable cannot keep running.
            if (player == null) {
                AppMethodBeat.o(22188);
                return;
            }
            // 更新进度条UI
            final float progress = player.getCurrentPosition() * 1.0f / player.getDuration();
            if (container != null) {
                // The container receives the same 0..1 progress fraction that drives the bar.
                container.setVolume(progress);
            }
            setProgress(progress);
            progressBar.postDelayed(this, 100);
            AppMethodBeat.o(22188);
        }
    };

    /**
     * Picks the layout variant in initViews; it must be assigned before initViews runs, which the
     * boolean constructor does.
     */
    private boolean withSurface = false;
    @Override
    public void reloadAt(long positionMs) {
        AppMethodBeat.i(22331);
        windowIndex = player.getCurrentWindowIndex();
        pendingPositionMs = positionMs;
        if (videoData != null) {
            loadUrl(videoData.getUrl());
        }
        AppMethodBeat.o(22331);
    }

    /**
     * The flag is set before initViews because the layout choice is made inside it; field
     * initializers have already run after super(), so this assignment is not overwritten.
     */
    public LightNativePlayerView(Context context, boolean withSurface) {
        super(context);
        AppMethodBeat.i(22222);
        this.withSurface = withSurface;
        initViews();
        AppMethodBeat.o(22222);
    }

    /**
     * The remaining constructors leave withSurface false and so always inflate the plain player
     * layout.
     */
    public LightNativePlayerView(Context context) {
        super(context);
        AppMethodBeat.i(22206);
        initViews();
        AppMethodBeat.o(22206);
    }

    public LightNativePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(22209);
        initViews();
        AppMethodBeat.o(22209);
    }

    public LightNativePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(22216);
        initViews();
        AppMethodBeat.o(22216);
    }

    @Override
    public void setContainer(PlayerViewContainer container) {
        this.container = container;
    }

    /**
     * Returns the PlayerView's built-in artwork image, or null before the PlayerView exists.
     */
    private ImageView getArtworkView() {
        AppMethodBeat.i(22243);
        if (playerView != null) {
            ImageView res = playerView.findViewById(R.id.exo_artwork);
            AppMethodBeat.o(22243);
            return res;
        }
        AppMethodBeat.o(22243);
        return null;
    }

    /**
     * The overlay holders below are created lazily, one per kind, over the overlay frame of the
     * PlayerView, then reused; onDestroy clears only the ones actually created.
     */
    private PlayerCellularAlertView getCellularAlertView() {
        AppMethodBeat.i(22267);
        if (cellularAlertView == null) {
            cellularAlertView = new PlayerCellularAlertView(getOverLayoutView());
        }
        AppMethodBeat.o(22267);
        return cellularAlertView;
    }

    private PlayerCoverView getCoverView() {
        AppMethodBeat.i(22248);
        if (coverView == null) {
            coverView = new PlayerCoverView(getOverLayoutView());
        }
        AppMethodBeat.o(22248);
        return coverView;
    }

    private PlayerEndView getEndView() {
        AppMethodBeat.i(22251);
        if (endView == null) {
            endView = new PlayerEndView(getOverLayoutView());
        }
        AppMethodBeat.o(22251);
        return endView;
    }

    private PlayerErrorView getErrorView() {
        AppMethodBeat.i(22262);
        if (errorView == null) {
            errorView = new PlayerErrorView(getOverLayoutView());
        }
        AppMethodBeat.o(22262);
        return errorView;
    }

    /**
     * Lazily creates the loading holder; hideLoadingView touches it only if this method has run at
     * least once.
     */
    public LoadingView getLoadingView() {
        AppMethodBeat.i(22252);
        if (loadingView == null) {
            loadingView = new LoadingView(getOverLayoutView());
        }
        AppMethodBeat.o(22252);
        return loadingView;
    }

    private void hideLoadingView() {
        AppMethodBeat.i(22257);
        if (loadingView != null) {
            AppMethodBeat.i(22569);
            loadingView.loadingIndicator.hide();
            AppMethodBeat.o(22569);
        }
        AppMethodBeat.o(22257);
    }

    private void initViews() {
        AppMethodBeat.i(22234);
        resetPlaybackPosition();
        // Inflates directly into this FrameLayout (attachToRoot true), so the views looked up
        // below are children of this view.
        View view = LayoutInflater.from(getContext()).inflate(withSurface ? R.layout.player_layout_play_view_light_with_surface : R.layout.player_layout_play_view, this, true);
        playerView = view.findViewById(R.id.simple_exo_play_view);
        // visibilityListener is declared further down, but all field initializers finish before
        // the constructor body calls initViews, so it is non-null here.
        playerView.setControllerVisibilityListener(visibilityListener);
        // Controller auto-hides after 3 seconds of no interaction.
        playerView.setControllerShowTimeoutMs(3000);
        // 初始化进度相关
        positionView = view.findViewById(R.id.player_position);
        durationView = view.findViewById(R.id.player_duration);
        timeBar = view.findViewById(R.id.exo_progress);
        timeBar.setOnTimeSetListener(this);

        titleContainer = view.findViewById(R.id.player_ll_title_container);
        backButton = view.findViewById(R.id.player_back);
        titleView = view.findViewById(R.id.player_title);
        // The title bar starts hidden, and the controller visibility listener hides it again on
        // every show or hide.
        titleContainer.setVisibility(GONE);
        // The back button and the full-screen button both route to the same full-screen handler
        // and report the click to the analytics helper.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(22387);
                onFullScreenClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(22387);
            }
        });

        progressBar = view.findViewById(R.id.player_progress);
        // 300 steps of resolution: setProgress multiplies the 0..1 fraction by 300, so 1.0 fills
        // the bar exactly.
        progressBar.setMax(300);
        playPauseLayout = view.findViewById(R.id.layout_play_pause);
        fullScreenButton = view.findViewById(R.id.full_screen_img);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(22302);
                onFullScreenClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(22302);
            }
        });
        AppMethodBeat.o(22234);
    }

    private void onFullScreenClicked() {
        AppMethodBeat.i(22290);
        AppMethodBeat.o(22290);
    }

    /**
     * Clears any pending resume point, so the next loadUrl starts the source at its default
     * position.
     */
    private void resetPlaybackPosition() {
        windowIndex = -1;
        pendingPositionMs = -9223372036854775807L;
    }

    @Override
    public void setVideoData(VideoData videoData) {
        AppMethodBeat.i(22315);
        this.videoData = videoData;
        titleView.setText(this.videoData.getTitle());
        // The resize mode is recomputed from the video's width, height and scale type every time
        // new data is set.
        playerView.setResizeMode(j0.a(getContext(), videoData.getWidth(), videoData.getHeight(), videoData.getScaleType()));
        AppMethodBeat.o(22315);
    }

    @Override
    public VideoData getVideoData() {
        return videoData;
    }

    @Override
    public void setUseController(boolean useController) {
        AppMethodBeat.i(22300);
        playerView.setUseController(useController);
        AppMethodBeat.o(22300);
    }

    @Override
    public void setShowProgressBar(boolean showProgressBar) {
        AppMethodBeat.i(22306);
        progressBar.setVisibility(showProgressBar ? VISIBLE : GONE);
        AppMethodBeat.o(22306);
    }

    @Override
    public void setFullScreenController(FullScreenController controller) {
        AppMethodBeat.i(22297);
        AppMethodBeat.o(22297);
    }

    // status view state controller

    @Override
    public void reloadAndPlay() {
        AppMethodBeat.i(22388);
        if (videoData != null) {
            loadUrl(videoData.getUrl());
            play();
        }
        AppMethodBeat.o(22388);
    }

    @Override
    public void removeTextureView() {
        AppMethodBeat.i(22373);
        if (textureView != null) {
            // The PlayerTextureView is flagged to suppress callbacks before it leaves the
            // hierarchy, so events raised during removal are not delivered.
            if (textureView instanceof PlayerTextureView) {
                ((PlayerTextureView) textureView).suppressCallbacks = true;
            }
            ((ViewGroup) textureView.getParent()).removeView(textureView);
            textureView = null;
        }
        AppMethodBeat.o(22373);
    }

    @Override
    public void onPlayClick() {
        AppMethodBeat.i(22345);
        play();
        AppMethodBeat.o(22345);
    }

    @Override
    public void replay() {
        AppMethodBeat.i(22324);
        resetPlaybackPosition();
        if (videoData != null) {
            loadUrl(videoData.getUrl());
        }
        AppMethodBeat.o(22324);
    }

    @Override
    public void onToggleFullScreen() {
        AppMethodBeat.i(22438);
        AppMethodBeat.i(22451);
        if (container != null) {
            container.onToggleFullScreen();
        }
        AppMethodBeat.o(22451);
        AppMethodBeat.o(22438);
    }

    private boolean isRoot() {
        AppMethodBeat.i(22441);
        // True only when a container exists and canProceed(2) agrees; onCoverClick starts playback
        // only when this is false.
        boolean result = container != null && container.canProceed(2);
        AppMethodBeat.o(22441);
        return result;
    }

    @Override
    public void onCoverClick() {
        AppMethodBeat.i(22517);
        if (!isRoot()) {
            play();
        }
        AppMethodBeat.o(22517);
    }

    @Override
    public void onRetryClick() {
        AppMethodBeat.i(22507);
        setPlayerState(1);
        reloadAndPlay();
        AppMethodBeat.o(22507);
    }

    @Override
    public void onPlayNow() {
        AppMethodBeat.i(22510);
        setPlayerState(1);
        reloadAndPlay();
        AppMethodBeat.o(22510);
    }

    @Override
    public void onReplayClick() {
        AppMethodBeat.i(22514);
        setPlayerState(1);
        reloadAndPlay();
        AppMethodBeat.o(22514);
    }

    /**
     * Local overlay states: 0 hides the overlay frame and shows play/pause; 1 only hides the
     * frame; 2 hides the controller; 3 hides play/pause; 4, 5 and 6 show the error, cover and
     * cellular-alert overlays and hide the controller. Any other value only hides the loading
     * indicator.
     */
    private void setPlayerState(int state) {
        AppMethodBeat.i(22495);
        final FrameLayout layout = getOverLayoutView();
        if (layout == null) {
            AppMethodBeat.o(22495);
            return;
        }
        // Each state change first drops the loading indicator, so no state leaves it spinning.
        hideLoadingView();
        switch (state) {
            case 0:
                layout.setVisibility(GONE);
                setPlayPauseHidden(false);
                break;
            case 1:
                layout.setVisibility(GONE);
                break;
            case 2:
                hideControllerDelayed();
                break;
            case 3:
                setPlayPauseHidden(true);
                break;
            case 4:
                PlayerErrorView errorView = getErrorView();
                if (errorView != null) {
                    showOverlay(errorView);
                    // The listener is attached on every show, since onDestroy clears it.
                    errorView.listener = this;
                }
                hideControllerDelayed();
                break;
            case 5:
                PlayerCoverView coverView = getCoverView();
                if (coverView != null) {
                    coverView.clickListener = this;
                    showOverlay(coverView);
                    // The cover image is reloaded from the current video data on every show.
                    coverView.loadCover(videoData);
                }
                hideControllerDelayed();
                break;
            case 6:
                PlayerCellularAlertView alertView = getCellularAlertView();
                if (alertView != null) {
                    showOverlay(alertView);
                    alertView.listener = this;
                }
                hideControllerDelayed();
                break;
            default:
                break;
        }
        AppMethodBeat.o(22495);
    }

    private void setPlayPauseHidden(boolean hidden) {
        AppMethodBeat.i(22415);
        if (hidden) {
            playPauseLayout.setVisibility(GONE);
        } else {
            playPauseLayout.setVisibility(VISIBLE);
        }
        AppMethodBeat.o(22415);
    }

    /**
     * 延迟隐藏控制器
     */
    private void hideControllerDelayed() {
        AppMethodBeat.i(22505);
        // The hide is posted with a 100 ms delay instead of being done at once.
        playerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(22273);
                playerView.hideController();
                AppMethodBeat.o(22273);
            }
        }, 100);
        AppMethodBeat.o(22505);
    }

    /**
     * The overlay frame holds one overlay at a time: its first child is removed and the target is
     * added in its place.
     */
    private void showOverlay(BaseViewHolder view) {
        AppMethodBeat.i(22503);
        FrameLayout layout = getOverLayoutView();
        if (layout == null) {
            AppMethodBeat.o(22503);
            return;
        }
        View firstView = layout.getChildAt(0);
        if (firstView != null) {
            layout.removeView(firstView);
        }
        View targetView = view.itemView;
        // A View may have only one parent, and addView throws if it still has one, so the holder's
        // view is detached from wherever it was before being re-added.
        if (targetView.getParent() != null) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
        layout.addView(targetView);
        targetView.setVisibility(VISIBLE);
        // Both the child and the frame are made visible, because states 0 and 1 hide the frame
        // itself.
        layout.setVisibility(VISIBLE);
        AppMethodBeat.o(22503);
    }

    /**
     * 遮罩的容器
     *
     * @return view
     */
    public FrameLayout getOverLayoutView() {
        AppMethodBeat.i(22240);
        FrameLayout res = null;
        if (playerView != null) {
            res = playerView.getOverlayFrameLayout();
        }
        AppMethodBeat.o(22240);
        return res;
    }

    @Override
    public void play() {
        AppMethodBeat.i(22336);
        // With no attached player this is a no-op; nothing is queued for a later attach.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        AppMethodBeat.o(22336);
    }

    @Override
    public void setLoopPlaying(boolean loopPlaying) {
        AppMethodBeat.i(22411);
        this.loopPlaying = loopPlaying;
        if (player != null) {
            if (this.loopPlaying) {
                // ExoPlayer repeat mode 2 repeats the whole playlist; 0 turns repetition off.
                player.setRepeatMode(2);
            } else {
                player.setRepeatMode(0);
            }
        }
        AppMethodBeat.o(22411);
    }

    @Override
    public void attachPlayer(VideoPlayer holder) {
        AppMethodBeat.i(22353);
        // The player is owned by the VideoPlayer holder; this view only borrows it until
        // detachPlayer.
        player = holder.player;
        // A holder without a player leaves the PlayerView unbound and registers no listeners.
        if (player == null) {
            AppMethodBeat.o(22353);
            return;
        }
        playerView.setPlayer(player);
        // The controller starts hidden on each new binding.
        playerView.hideController();
        player.addListener((Player.EventListener) this);
        player.addVideoListener(this);
        if (eventListener != null) {
            player.addVideoListener(eventListener);
        }
        AppMethodBeat.o(22353);
    }

    @Override
    public void detachPlayer(boolean stop) {
        AppMethodBeat.i(22363);
        if (player == null) {
            AppMethodBeat.o(22363);
            return;
        }
        if (stop) {
            player.stop(false);
        }
        AppMethodBeat.i(22467);
        if (container != null) {
            container.release();
        }
        AppMethodBeat.o(22467);

        player.removeListener((Player.EventListener) this);
        playerView.setPlayer(null);
        player.removeVideoListener(this);
        // The extra listener is removed even if it was never added; afterwards it is cleared, so
        // the next attach will not re-register it.
        player.removeVideoListener(eventListener);
        eventListener = null;
        player = null;
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(22383);
                progressBar.setProgress(0);
                AppMethodBeat.o(22383);
            }
        });

        AppMethodBeat.o(22363);
    }

    /**
     * Expects the first child of the content frame to be a TextureView; the cast fails if another
     * view is there.
     */
    public TextureView getTextureView() {
        AppMethodBeat.i(22270);
        TextureView result = (TextureView) ((ViewGroup) playerView.findViewById(R.id.exo_content_frame)).getChildAt(0);
        AppMethodBeat.o(22270);
        return result;
    }

    private TextureView textureView;

    /**
     * Inserts the given texture at index 0 of the content frame, filling it, unless a TextureView
     * already sits there. In that case the call returns early and the remembered textureView is
     * left unchanged.
     */
    @Override
    public void setTextureView(TextureView texture) {

        AppMethodBeat.i(22369);
        ViewGroup contentFrame = (ViewGroup) playerView.findViewById(R.id.exo_content_frame);
        View exists = contentFrame.getChildAt(0);
        if (exists instanceof TextureView) {
            AppMethodBeat.o(22369);
            return;
        }
        texture.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentFrame.addView(texture, 0);
        textureView = texture;
        AppMethodBeat.o(22369);
    }

    /**
     * Releases and clears the Surface, so calling it again does nothing.
     */
    public void releaseSurface() {
        AppMethodBeat.i(22276);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        AppMethodBeat.o(22276);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(22385);
        timeBar.removeListener(this);
        scrubbing = false;
        resetPlaybackPosition();
        releaseSurface();
        FrameLayout overLayoutView = getOverLayoutView();
        if (overLayoutView != null) {
            overLayoutView.removeAllViews();
        }
        if (coverView != null) {
            coverView.listener = null;
            coverView.clickListener = null;
        }
        if (endView != null) {
            endView.listener = null;
        }
        if (errorView != null) {
            errorView.listener = null;
        }
        if (cellularAlertView != null) {
            cellularAlertView.listener = null;
        }
        hideLoadingView();
        AppMethodBeat.o(22385);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(22342);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        AppMethodBeat.o(22342);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(22376);
        // Resuming starts playback only when video data has been set, even if a player is
        // attached.
        if (videoData != null) {
            play();
        }
        AppMethodBeat.o(22376);
    }

    /**
     * Returns false and changes nothing when no player is attached or the URL is null or empty.
     * Otherwise it hides the cover, pauses, swaps in a new source with the current repeat mode,
     * prepares it and tells the container to stop.
     */
    private boolean loadUrl(String url) {
        AppMethodBeat.i(22395);
        if (player == null) {
            AppMethodBeat.o(22395);
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(22395);
            return false;
        }
        BaseViewHolder coverView = getCoverView();
        if (coverView != null) {
            coverView.itemView.setVisibility(GONE);
        }
        // Play-when-ready is cleared before the source is swapped, so the new media does not start
        // on its own; callers such as reloadAndPlay call play afterwards.
        player.setPlayWhenReady(false);
        MediaSource mediaSource = PlayerManager.createMediaSource(url);
        if (loopPlaying) {
            player.setRepeatMode(2);
        } else {
            player.setRepeatMode(0);
        }
        // Only reloadAt leaves windowIndex set. Example: reloadAt(45000) makes the new source
        // start at 45 s, and the READY state then resets the position, so later loads start from
        // the beginning.
        if (windowIndex != -1) {
            player.setMediaSource(mediaSource, pendingPositionMs);
        } else {
            player.setMediaSource(mediaSource);
        }
        player.prepare();
        AppMethodBeat.i(22444);
        if (container != null) {
            container.stop();
        }
        AppMethodBeat.o(22444);
        AppMethodBeat.o(22395);
        return true;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        AppMethodBeat.i(22429);
        Logger.i("LightNativePlayerView", "onPlayerStateChanged, playWhenReady=" + playWhenReady + " playbackState=" + playbackState);
        switch (playbackState) {
            case 1:
                playerView.hideController();
                break;
            case 2:
                if (playWhenReady) {
                    // Buffering while meant to play hides play/pause and signals the container
                    // that playback is starting.
                    setPlayerState(3);
                    AppMethodBeat.i(22459);
                    if (container != null) {
                        container.startPlayback();
                    }
                    AppMethodBeat.o(22459);
                }
                break;
            case 3:
                // Once ready, the pending resume point has been used, so it is cleared.
                resetPlaybackPosition();
                setPlayerState(0);
                if (playWhenReady) {
                    AppMethodBeat.i(22453);
                    // Scrub events and the 100 ms progress poll are active only while ready and
                    // playing; the else branch stops the poll when paused.
                    timeBar.addListener(this);
                    progressBar.postDelayed(progressRunnable, 100);
                    if (container != null) {
                        container.restart();
                    }
                    AppMethodBeat.o(22453);
                } else {
                    AppMethodBeat.i(22456);
                    if (container != null) {
                        container.pausePlayback();
                    }
                    progressBar.removeCallbacks(progressRunnable);
                    AppMethodBeat.o(22456);
                }
                break;
            case 4:
                if (playWhenReady) {
                    // On completion scrub listening stops and the bar is forced to full, since the
                    // last poll may have landed short of the end.
                    timeBar.removeListener(this);
                    scrubbing = false;
                    if (player != null) {
                        player.setPlayWhenReady(true);
                    }
                    resetPlaybackPosition();
                    setPlayerState(2);

                    AppMethodBeat.i(22464);
                    progressBar.removeCallbacks(progressRunnable);
                    setProgress(1.0f);
                    if (container != null) {
                        container.setVolume(1.0f);
                        container.onComplete();
                    }
                    AppMethodBeat.o(22464);
                }
                break;
            default:
                break;
        }
        AppMethodBeat.o(22429);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        AppMethodBeat.i(22475);
        setPlayerState(0);
        AppMethodBeat.i(22448);
        if (container != null) {
            container.onError(error);
        }
        AppMethodBeat.o(22448);

        // The message comes from the exception's cause. The error event is sent only when that
        // message is non-empty and video data exists.
        String message = error.getCause().getMessage();
        Logger.e("LightNativePlayerView", "onPlayerError:" + message, error);
        VideoData videoData = getVideoData();
        AppMethodBeat.i(21940);
        if (!TextUtils.isEmpty(message) && videoData != null) {
            String url = videoData.getUrl();
            int positionInSession = videoData.getSessionPosition();
            int reqTimes = videoData.getRequestTimes();
            TrackEvent event = new TrackEvent();
            event.setName("player_error");
            event.put("reason", message);
            event.put("url", url);
            AppMethodBeat.i(22084);
            String protocol;
            if (TextUtils.isEmpty(url)) {
                AppMethodBeat.o(22084);
                protocol = "unknown";
            } else {
                String lowerUrl = url.toLowerCase();
                if (lowerUrl.startsWith("http://")) {
                    AppMethodBeat.o(22084);
                    protocol = "http";
                } else if (lowerUrl.startsWith("https://")) {
                    if (QuicHelper.INSTANCE.isQuicEnabled()) {
                        AppMethodBeat.o(22084);
                        protocol = "quic";
                    } else {
                        AppMethodBeat.o(22084);
                        protocol = "https";
                    }
                } else {
                    AppMethodBeat.o(22084);
                    protocol = "unknown";
                }
            }
            event.put("protocol", protocol);
            event.put("session_position", positionInSession);
            event.put("request_times", reqTimes);
            event.send();
        }
        AppMethodBeat.o(21940);
        AppMethodBeat.o(22475);
    }

    /**
     * Runs on every controller show or hide: it keeps the title bar hidden and reports to the
     * container whether the controller is visible.
     */
    private final PlayerControlView.VisibilityListener visibilityListener = new PlayerControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            AppMethodBeat.i(22377);
            titleContainer.setVisibility(GONE);
            if (container != null) {
                container.setPlaybackActive(visibility == View.VISIBLE);
            }
            AppMethodBeat.o(22377);
        }
    };

    private FullScreenController fullScreenController;
    @Override
    public void setEventListener(VideoListener listener) {
        this.eventListener = listener;
    }

    // 支持进度相关
    @Override
    public void onDurationChanged(long position) {
        AppMethodBeat.i(22536);
        if (durationView != null) {
            durationView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        AppMethodBeat.o(22536);
    }

    @Override
    public void onPositionChanged(long position) {
        AppMethodBeat.i(22535);
        // While the user drags, onScrubMove owns the position label, so playback updates are
        // dropped here to avoid overwriting the preview.
        if (positionView != null && !scrubbing) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        AppMethodBeat.o(22535);
    }

    // Internal methods - progress
    private void setProgress(float progress) {
        AppMethodBeat.i(22542);
        if (progressBar.getVisibility() == GONE) {
            AppMethodBeat.o(22542);
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress((int) (progress * 300), true);
        } else {
            progressBar.setProgress((int) (progress * 300));
        }
        AppMethodBeat.o(22542);
    }


    /**
     * True between onScrubStart and onScrubStop; onDestroy and playback end also clear it, in case
     * a drag never reported its stop.
     */
    private boolean scrubbing;

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        scrubbing = true;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        AppMethodBeat.i(22529);
        if (positionView != null) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        AppMethodBeat.o(22529);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
    }

    /**
     * The remaining player and video callbacks are required by the listener interfaces but need no
     * handling in this view, so each is left empty.
     */
    @Override
    public void onRenderedFirstFrame() {}

    @Override
    public void onRepeatModeChanged(int i) {}

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {}

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    @Override
    public void onIsLoadingChanged(boolean z) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {}

    @Override
    public void onPositionDiscontinuity(int reason) {}
}
