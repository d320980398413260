/*
 * Handles ExoPlayer events for an AdmobPicPlayerView by turning playback states into changes on
 * the ad view. Ready resumes or pauses the ad and posts its progress ticker, and buffering with
 * play requested asks the view's container to resume. The first end while autoPlayPending is set
 * replaces the video with an end card. Later ends restart the video while the shared
 * MintWrapper.loadEnabled flag is true. Errors go to the container, and every other callback only
 * calls the interface's default method.
 */
package app.player.view;

import android.view.Gravity;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;
import com.minezo.player.playerimpl.AdmobPicPlayerView;

import ads.mint.MintWrapper;
import app.util2.CommonUtils;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import app.content.DensityUtils;

import java.util.List;

public class AdmobPicPlayerListener implements Player.EventListener {

    /**
     * The view whose fields this listener reads and changes, such as userLocked, autoPlayPending,
     * exoPlayer and progressTicker. It is fixed at construction.
     */
    public final AdmobPicPlayerView view;

    public AdmobPicPlayerListener(AdmobPicPlayerView view) {
        this.view = view;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // AppMethodBeat.i and AppMethodBeat.o bracket the method body for Matrix tracing, with the
        // same id on entry and exit.
        AppMethodBeat.i(59555);
        // Idle (1) and any other state match no case and leave the view unchanged.
        switch (playbackState) {
            case 3: // ready
                // After the end card is shown, userLocked is true and MintWrapper.loadEnabled is
                // false, so later ready events are ignored and the end card stays.
                // MintWrapper.loadEnabled is a static field, so both ad listeners share it.
                if (view.userLocked && !MintWrapper.loadEnabled) {
                    break;
                }
                // Reset on each ready that passes the check, since another view's end card may
                // have left the shared flag false; the restart in the ended branch needs it true.
                MintWrapper.loadEnabled = true;
                // True means the player plays once ready, so the ad resumes and the ticker is
                // posted to the view's message queue; false means a paused ready state.
                if (playWhenReady) {
                    view.resumeAd();
                    view.post(view.progressTicker);
                } else {
                    view.pauseAd();
                }
                break;
            case 2: // buffering
                // The container is told to resume only when playback is wanted, and only if it has
                // been set.
                if (playWhenReady) {
                    if (null != view.container)
                        view.container.resume();
                }
                break;
            case 4: // ended
                // Only the first end after autoPlayPending was set shows the end card; for
                // example, true on the first end gives the end card, and false on the second end
                // gives the restart branch.
                if (view.autoPlayPending.get()) {
                    view.notifyAdStarted();
                    MintWrapper.loadEnabled = false;
                    view.adContainer.descView.setTextColor(view.getResources().getColor(R.color.ad_desc_color));
                    // Restyles the button holder with the end-state drawable and a size of 44 dp
                    // converted to pixels by DensityUtils.
                    CommonUtils.applyBackgroundStyle(view.adButtonParent, view.buttonText, R.drawable.ad_btn_end, DensityUtils.dpToPxDefault(44.0F));
                    view.adContainer.descView.setGravity(Gravity.CENTER);
                    view.layoutEndCard();
                    // Together with MintWrapper.loadEnabled = false above, this blocks the ready
                    // branch from undoing the end card.
                    view.userLocked = true;
                    view.adContainer.descView.setText(view.adData.getDesc());
                    // Removing the posted ticker stops progress updates once the end card is up.
                    view.removeCallbacks(view.progressTicker);
                } else {
                    // Runs only while MintWrapper.loadEnabled is true and a player exists; c() is
                    // always called before t(true).
                    if (MintWrapper.loadEnabled && null != view.exoPlayer) {
                        // Seeking to the default position of the current item and setting
                        // play-when-ready starts the video over.
                        view.exoPlayer.seekToDefaultPosition();
                        view.exoPlayer.setPlayWhenReady(true);
                    }
                }

                // Cleared whichever branch ran, so later ends go to the restart branch until the
                // flag is set true again.
                if (view.autoPlayPending.get())
                    view.autoPlayPending.set(false);

                break;
        }
        AppMethodBeat.o(59555);
    }


    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are passed to the view's container when one is set and otherwise dropped.
        AppMethodBeat.i(59558);
        if (view.container != null) {
            view.container.onError(error);
        }
        AppMethodBeat.o(59558);
    }

    /**
     * This override and each one below only forward to Player.EventListener's default method and
     * add no handling of their own.
     */
    @Override
    public void onIsPlayingChanged(boolean isLoading) {
        Player.EventListener.super.onIsPlayingChanged(isLoading);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.EventListener.super.onEvents(player, events);
    }

    @Override
    public void onStaticMetadataChanged(List metadata) {
        Player.EventListener.super.onStaticMetadataChanged(metadata);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player.EventListener.super.onPlaybackStateChanged(state);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPositionDiscontinuity(int repeatMode) {
        Player.EventListener.super.onPositionDiscontinuity(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onLoadingChanged(boolean playbackSuppressed) {
        Player.EventListener.super.onLoadingChanged(playbackSuppressed);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata error) {
        Player.EventListener.super.onMediaMetadataChanged(error);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onRepeatModeChanged(int playbackParametersState) {
        Player.EventListener.super.onRepeatModeChanged(playbackParametersState);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int state) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(state);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands metadata) {
        Player.EventListener.super.onAvailableCommandsChanged(metadata);
    }

    @Override
    public void onMediaItemTransition(MediaItem source, int reason) {
        Player.EventListener.super.onMediaItemTransition(source, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }
}
