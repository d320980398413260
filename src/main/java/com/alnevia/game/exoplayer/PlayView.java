/*
 * Wraps an ExoPlayer PlayerView, inflated from a layout, into a muted video view with no controls
 * that plays one URL at a time and reports playback milestones to a shared dispatcher and to an
 * optional per-view listener. playUrl builds the player lazily and registers this view as its
 * listener. From then on, onPlayerStateChanged drives the boolean flags that decide which callback
 * fires and whether the cover image shows. pauseAndSave, pause, resume and play let a caller stop
 * and continue playback, and pauseAndSave stores the window and position that a later ready state
 * or resume seeks back to. releasePlayer tears the player down; the remaining listener overrides
 * either defer to the interface defaults or do nothing.
 */
package com.alnevia.game.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R;

import app.video.listener.VideoListener;
import app.video.listener.VideoListenerDispatcher;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.video.VideoSize;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public class PlayView extends FrameLayout implements Player.Listener {
    /**
     * The bound item; its id doubles as the URL that play() hands to playUrl.
     */
    public VideoData videoData;
    /**
     * Set after the first idle report so that branch's seek callback fires once; it is cleared
     * again when a started video ends.
     */
    public boolean ended;
    public boolean rebuffered;
    /**
     * Window index and position saved by pauseAndSave. An index of -1 means nothing to restore,
     * and the first ready-and-playing state resets both.
     */
    public int windowIndex;
    public long resumePosition;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * Set when setVideoData binds an item whose id differs from the previous one; nothing in this
     * class clears or reads it.
     */
    public boolean dataChanged;
    /**
     * True from the first ready-and-playing state until the ended state; it tells a rebuffer apart
     * from the initial load.
     */
    public boolean started;
    public boolean suspended;
    /**
     * Set by pauseAndSave and consumed by the next buffering or ready state, which then treats the
     * change as a request to stop rather than a stall.
     */
    public boolean stopRequested;
    /**
     * Set when playback reaches ready while paused without a pending stop request; the next
     * pauseAndSave then calls stopPlayback at once.
     */
    public boolean resumeOnAttach;
    public VideoListener playListener;
    /**
     * Shared dispatcher, notified before the per-view playListener in every callback below.
     */
    public VideoListenerDispatcher listener = VideoListenerDispatcher.INSTANCE;
    public ImageView coverView;

    public PlayView(Context context) {
        super(context);
        AppMethodBeat.i(58897);
        initView();
        AppMethodBeat.o(58897);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(58902);
        initView();
        AppMethodBeat.o(58902);
    }

    public PlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(58907);
        initView();
        AppMethodBeat.o(58907);
    }

    public void initView() {
        AppMethodBeat.i(58913);
        AppMethodBeat.i(58919);
        // Inflates with attach set to true, so the returned view is this frame itself and the id
        // lookups below search the inflated tree.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_game_video_play_view, this, true);
        AppMethodBeat.o(58919);
        playerView = (PlayerView) v.findViewById(R.id.simple_exo_play_view);
        // Must follow the playerView lookup, because getCoverView returns null while playerView is
        // null.
        coverView = getCoverView();
        AppMethodBeat.o(58913);
    }

    /**
     * The flag is set on the whole Activity window, not just this view, so it stays until cleared
     * here or elsewhere.
     */
    private void setViewKeepScreenOn(boolean keep) {
        AppMethodBeat.i(59051);
        try {
            if (keep) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            // ignored when the context is not an Activity
        }
        AppMethodBeat.o(59051);

    }

    public void setVideoData(VideoData videoData) {
        AppMethodBeat.i(58942);
        // Only a change from one bound id to another counts; the first bind leaves dataChanged
        // false. When a tag is already set, videoData and its id must be non-null, or this check
        // throws.
        if (playerView.getTag() != null && !((VideoData) playerView.getTag()).id.equals(videoData.id)) {
            dataChanged = true;
        }
        this.videoData = videoData;
        // The tag holds this item so the next call can compare ids.
        playerView.setTag(videoData);
        AppMethodBeat.o(58942);
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public void pauseAndSave() {
        AppMethodBeat.i(58959);
        // The next buffering or ready state sees this flag and turns it into a stop with the view
        // marked suspended.
        stopRequested = true;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // Playback was already paused without a stop request, so the cover is shown straight away.
        if (resumeOnAttach) {
            stopPlayback();
        }
        AppMethodBeat.i(58987);
        if (player == null) {
            AppMethodBeat.o(58987);
        } else {
            windowIndex = player.getCurrentWindowIndex();
            // A fresh save takes the current position, never below zero. An existing positive save
            // only moves forward: with 4000 ms saved and 2500 ms current, 4000 ms is kept.
            if (resumePosition <= 0) {
                resumePosition = Math.max(0, player.getCurrentPosition());
            } else {
                resumePosition = Math.max(resumePosition, player.getCurrentPosition());
            }
            AppMethodBeat.o(58987);
        }
        AppMethodBeat.o(58959);
    }

    public ImageView getCoverView() {
        AppMethodBeat.i(58925);
        if (playerView != null) {
            // PlayerView's shutter view serves as the cover image whose visibility setPlayerState
            // toggles.
            ImageView imageView = playerView.findViewById(R.id.exo_shutter);
            AppMethodBeat.o(58925);
            return imageView;
        }
        AppMethodBeat.o(58925);
        return null;
    }

    public final void playUrl(String url) {
        AppMethodBeat.i(58969);
        // A null or empty URL, for example an item with an empty id, returns without touching the
        // player.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(58969);
            return;
        }
        // The player is created once and then reused, so later calls only swap the media item.
        // Here releasePlayer only detaches any old player from playerView, since player is null.
        if (player == null) {
            AppMethodBeat.i(58975);
            releasePlayer();
            player = new SimpleExoPlayer.Builder(getContext()).build();
            // The player is muted and shown without controls, and playWhenReady makes it start as
            // soon as it is ready.
            player.setVolume(0f);
            playerView.setPlayer(player);
            player.addListener(this);
            player.setPlayWhenReady(true);
            playerView.setUseController(false);
            AppMethodBeat.o(58975);
        }
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setUri(url != null ? Uri.parse(url) : null);
        MediaItem mediaItem = builder.build();
        // Passing true resets the position, so the new item starts at its beginning and the
        // previous item's position is dropped.
        player.setMediaItems(Collections.singletonList(mediaItem), true);
        player.prepare();
        player.setPlayWhenReady(true);
        AppMethodBeat.o(58969);
    }

    /**
     * Shows the cover (state 5) and clears keep-screen-on; it neither pauses nor releases the
     * player.
     */
    public void stopPlayback() {
        AppMethodBeat.i(59016);
        setViewKeepScreenOn(false);
        listener.onVideoBuffer();
        VideoListener videoListener = playListener;
        if (videoListener != null) {
            videoListener.onVideoBuffer();
        }
        setPlayerState(5);
        AppMethodBeat.o(59016);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        AppMethodBeat.i(59038);
        error.printStackTrace();
        // State 4 leaves the cover's visibility as it was in setPlayerState; afterwards
        // keep-screen-on is cleared and both listeners get onVideoResume.
        setPlayerState(4);
        AppMethodBeat.i(59042);
        setViewKeepScreenOn(false);
        listener.onVideoResume();
        VideoListener videoListener = playListener;
        if (videoListener != null) {
            videoListener.onVideoResume();
        }
        AppMethodBeat.o(59042);
        AppMethodBeat.o(59038);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        AppMethodBeat.i(58997);
        // playback states: 1 idle, 2 buffering, 3 ready, 4 ended
        switch (state) {
            case 1:
                AppMethodBeat.i(59034);
                // Idle always shows the cover, whether or not the callbacks below run.
                setPlayerState(5);
                AppMethodBeat.o(59034);
                // The ended flag stops the seek callbacks from repeating on later idle reports
                // until a started video reaches the ended state.
                if (!ended) {
                    AppMethodBeat.i(58998);
                    setViewKeepScreenOn(false);
                    listener.onVideoSeek();
                    VideoListener videoListener = playListener;
                    if (videoListener != null) {
                        videoListener.onVideoSeek();
                    }
                    setPlayerState(5);
                    AppMethodBeat.o(58998);
                    ended = true;
                }
                break;
            case 2:
                // Buffering: with a pending stop request the view stops and suspends. After
                // playback has started it counts as a rebuffer and the screen is kept on.
                // Otherwise it is the initial load and listeners get onVideoPause.
                setPlayerState(3);
                if (stopRequested) {
                    suspended = true;
                    resumeOnAttach = false;
                    stopPlayback();
                } else if (started) {
                    rebuffered = true;
                    AppMethodBeat.i(59020);
                    setViewKeepScreenOn(true);
                    listener.onVideoStop();
                    VideoListener videoListener = playListener;
                    if (videoListener != null) {
                        videoListener.onVideoStop();
                    }
                    AppMethodBeat.o(59020);
                } else {
                    AppMethodBeat.i(59000);
                    listener.onVideoPause();
                    VideoListener videoListener = playListener;
                    if (videoListener != null) {
                        videoListener.onVideoPause();
                    }
                    AppMethodBeat.o(59000);
                }
                // Any stop request is consumed by this one state change, whichever branch ran.
                stopRequested = false;
                break;
            case 3:
                // Ready hides the cover. When playing, the first ready starts playback, and a
                // ready after a rebuffer either restores a saved position or reports readiness.
                setPlayerState(0);
                if (playWhenReady) {
                    if (!started) {
                        started = true;
                        AppMethodBeat.i(59005);
                        setViewKeepScreenOn(true);
                        listener.onVideoPlay();
                        VideoListener videoListener = playListener;
                        if (videoListener != null) {
                            videoListener.onVideoPlay();
                        }
                        setPlayerState(0);
                        AppMethodBeat.o(59005);
                        // Clears any earlier save. The negative position fails resume()'s
                        // greater-than-zero check, so resume replays from the start until
                        // pauseAndSave saves again.
                        windowIndex = -1;
                        resumePosition = -9223372036854775807L;
                    } else if (rebuffered) {
                        // A save made by pauseAndSave since playback started (windowIndex is not
                        // -1) is restored by one seek and then cleared; otherwise listeners are
                        // told playback is ready again.
                        if (windowIndex != -1) {
                            player.seekTo(windowIndex, resumePosition);
                            windowIndex = -1;
                            resumePosition = -9223372036854775807L;
                        } else {
                            AppMethodBeat.i(59012);
                            setViewKeepScreenOn(true);
                            listener.onVideoReady();
                            VideoListener videoListener = playListener;
                            if (videoListener != null) {
                                videoListener.onVideoReady();
                            }
                            setPlayerState(0);
                            AppMethodBeat.o(59012);
                        }
                    }
                    resumeOnAttach = false;
                    suspended = false;
                } else {
                    // Ready but paused shows the cover, and resumeOnAttach records whether the
                    // pause came from something other than pauseAndSave.
                    suspended = true;
                    stopPlayback();
                    resumeOnAttach = !stopRequested;
                }
                stopRequested = false;
                rebuffered = false;
                break;
            case 4:
                // Only a started video resets all flags and reports completion, so a repeated
                // ended report with no new start does nothing.
                if (started) {
                    ended = false;
                    started = false;
                    resumeOnAttach = false;
                    suspended = false;
                    stopRequested = false;
                    rebuffered = false;
                    setPlayerState(2);
                    AppMethodBeat.i(59027);
                    setViewKeepScreenOn(false);
                    listener.onVideoComplete();
                    VideoListener videoListener = playListener;
                    if (videoListener != null) {
                        videoListener.onVideoComplete();
                    }
                    setPlayerState(5);
                    AppMethodBeat.o(59027);
                }
                break;
        }
        AppMethodBeat.o(58997);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, manifest, reason);
    }

    public void releasePlayer() {
        AppMethodBeat.i(58980);
        if (player != null) {
            player.removeListener(this);
            BandwidthMeter bandwidthh = null;
            MediaSource mSource = null;
            com.google.android.exoplayer2.analytics.AnalyticsCollector analy = null;
            // detach the analytics collector from the bandwidth meter and media source
            SimpleExoPlayer exoPlayer = player;
            AppMethodBeat.i(58985);
            try {
                // Reads three private player fields by name through reflection. If a field is
                // missing or inaccessible, the exception is printed and release still goes ahead.
                Class c1 = exoPlayer.getClass();
                Field f1 = c1.getDeclaredField("bandwidthMeter");
                f1.setAccessible(true);
                bandwidthh = (BandwidthMeter) f1.get(exoPlayer);
                f1 = c1.getDeclaredField("mediaSource");
                f1.setAccessible(true);
                mSource = (MediaSource) f1.get(exoPlayer);
                f1 = c1.getDeclaredField("analyticsCollector");
                f1.setAccessible(true);
                analy = (com.google.android.exoplayer2.analytics.AnalyticsCollector) f1.get(exoPlayer);
                // Each removal is skipped when its field came back null.
                if (mSource != null) {
                    mSource.removeEventListener(analy);
                }
                if (bandwidthh != null) {
                    bandwidthh.removeEventListener(analy);
                }
            } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e2) {
                e2.printStackTrace();
            }
            AppMethodBeat.o(58985);
            // Nulling player makes the next playUrl build a fresh instance.
            player.release();
            player = null;
        }
        if (playerView != null) {
            // Runs even when no player existed, so the view never keeps a reference to a released
            // player.
            playerView.setPlayer(null);
        }
        AppMethodBeat.o(58980);
    }

    public void setPlayListener(VideoListener playListener) {
        this.playListener = playListener;
    }

    public void setPlayerState(int state) {
        AppMethodBeat.i(59055);
        // Only 5 (show the cover) and 0 (hide it but keep its space) change anything; 2, 3, 4 and
        // other values are ignored.
        if (state == 5) {
            coverView.setVisibility(VISIBLE);
        } else if (state == 0) {
            coverView.setVisibility(INVISIBLE);
        }
        AppMethodBeat.o(59055);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    /**
     * Unlike the other overrides, this one does nothing instead of calling the interface default.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters error) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean isLoading) {
        Player.Listener.super.onShuffleModeEnabledChanged(isLoading);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.Listener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, playbackState);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onSeekProcessed() {
        Player.Listener.super.onSeekProcessed();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onPositionDiscontinuity(int playbackState) {
        Player.Listener.super.onPositionDiscontinuity(playbackState);
    }

    @Override
    public void onDeviceVolumeChanged(int state, boolean playWhenReady) {
        Player.Listener.super.onDeviceVolumeChanged(state, playWhenReady);
    }

    @Override
    public void onPlaybackStateChanged(int repeatMode) {
        Player.Listener.super.onPlaybackStateChanged(repeatMode);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean playWhenReady) {
        Player.Listener.super.onSkipSilenceEnabledChanged(playWhenReady);
    }

    @Override
    public void onIsLoadingChanged(boolean enabled) {
        Player.Listener.super.onIsLoadingChanged(enabled);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int position) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(position);
    }

    @Override
    public void onDeviceInfoChanged(com.google.android.exoplayer2.device.DeviceInfo metadata) {
        Player.Listener.super.onDeviceInfoChanged(metadata);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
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
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(List cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        Player.Listener.super.onStaticMetadataChanged(list);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Player.Listener.super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
    // ---- feed7: the play controls the game list's video proxy calls ----

    /** Plays the bound video (its id is the url) from the start. */
    public void play() {
        // Clears any stop request so the next buffering state is not turned into a stop.
        stopRequested = false;
        if (videoData != null) {
            playUrl(videoData.id);
        }
    }

    /** Continues from the position pauseAndSave kept, or plays from the start when none was kept. */
    public void resume() {
        // resumePosition is positive only if pauseAndSave saved a point past zero and no
        // first-ready reset has happened since; the seek then restores both window and position.
        if (player != null && resumePosition > 0) {
            stopRequested = false;
            player.seekTo(windowIndex, resumePosition);
            player.setPlayWhenReady(true);
        } else {
            play();
        }
    }

    /** Pauses playback, keeping the player and its position. */
    public void pause() {
        // Unlike pauseAndSave, this sets no stop request, so a following ready report with
        // playWhenReady false sets resumeOnAttach to true.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }
}
