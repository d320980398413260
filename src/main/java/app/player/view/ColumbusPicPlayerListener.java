/*
 * Handles ExoPlayer events for a ColumbusPicPlayerView in the same way as the Admob listener, but
 * also reports start, end and replay to the view's optional media controller. Ready resumes or
 * pauses the ad and posts its progress ticker, and buffering with play requested asks the
 * container to resume. The first end while firstPlay is set fades the surface layout into an end
 * card. Later ends restart the player and report a replay, but only while the static
 * MintWrapper.loadEnabled flag is true. Errors go to the container, and all other callbacks only
 * call the interface's default method.
 */
package app.player.view;

import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;
import com.minezo.player.playerimpl.ColumbusPicPlayerView;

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

public class ColumbusPicPlayerListener implements Player.EventListener {

    /**
     * The view whose fields this listener reads and changes, including playbackEnded, firstPlay,
     * player and progressTicker. It is fixed at construction.
     */
    public final ColumbusPicPlayerView view;

    public ColumbusPicPlayerListener(ColumbusPicPlayerView view) {
        this.view = view;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Matrix tracing markers: i and o with the same id bracket the method body.
        AppMethodBeat.i(59503);
        // Idle (1) matches no case and changes nothing.
        switch (playbackState) {
            case 3: // ready
                // ended is set true and MintWrapper.loadEnabled false when the end card is shown, so
                // ready events after that are ignored. MintWrapper.loadEnabled is static and shared
                // with the Admob listener.
                if (view.playbackEnded && !MintWrapper.loadEnabled)
                    break;

                // Set true on each ready that passes the check, since the other ad listener's end
                // card may have left the shared flag false, and the replay branch below needs it
                // true.
                MintWrapper.loadEnabled = true;

                if (playWhenReady) {
                    // The media controller is optional; when present, it hears onVideoStart on
                    // every ready that has play requested.
                    if(null != view.mediaController) {
                        view.mediaController.onVideoStart();
                    }
                    view.resumeAd();
                    view.post(view.progressTicker);
                } else {
                    view.pauseAd();
                }

                break;
            case 2: // buffering
                if (playWhenReady) {
                    // Buffering reaches the container only while play is requested and a container
                    // exists.
                    if (null != view.container)
                        view.container.resume();
                }
                break;
            case 4: // ended
                // firstPlay is cleared after both branches, so the first end shows the card and
                // any end after that takes the replay branch.
                if (view.firstPlay.get()) {

                    if (view.mediaController != null) {
                        // The controller hears onVideoEnd before the end card is built.
                        view.mediaController.onVideoEnd();
                    }


                    view.notifyAdStarted();


                    MintWrapper.loadEnabled = false;
                    // Hiding the layout before beginDelayedTransition and showing it again
                    // afterwards makes the transition animate the change from gone to visible as
                    // an 800 ms fade-in.
                    view.surfaceLayout.setVisibility(View.GONE);
                    TransitionManager.beginDelayedTransition(view.surfaceLayout, new Fade(Fade.IN).setDuration(800));
                    // 0xFF000000 is fully opaque black in ARGB.
                    view.surfaceLayout.setBackgroundColor(0xFF000000);
                    view.endCardViews.descView.setTextColor(view.getResources().getColor(R.color.ad_desc_color));
                    // Uses the same end-state button styling as the Admob view: the end drawable
                    // with a size of 44 dp converted to pixels.
                    CommonUtils.applyBackgroundStyle(view.adButtonParent, view.buttonText, R.drawable.ad_btn_end, DensityUtils.dpToPxDefault(44.0F));
                    view.endCardViews.descView.setGravity(Gravity.CENTER);
                    view.surfaceLayout.setVisibility(View.VISIBLE);
                    view.setCardVisibleAnimated(false);
                    // Applying endedConstraintSet moves the layout's children into their end-card
                    // constraints.
                    view.endedConstraintSet.applyTo(view.surfaceLayout);
                    // Together with MintWrapper.loadEnabled = false, this blocks the ready branch.
                    view.playbackEnded = true;
                    view.endCardViews.descView.setText(view.adData.getDesc());
                    // Removing the posted ticker stops progress updates on the end card.
                    view.removeCallbacks(view.progressTicker);
                } else {
                    // Replay runs only while the shared flag is true. The controller calls happen
                    // even when player is null, and they come in end-then-replay order.
                    if (MintWrapper.loadEnabled) {
                        if (null != view.player) {
                            // Seeking to the default position of the current item and setting
                            // play-when-ready starts the video over.
                            view.player.seekToDefaultPosition();
                            view.player.setPlayWhenReady(true);
                        }

                        if (view.mediaController != null) {
                            view.mediaController.onVideoEnd();
                            view.mediaController.onVideoReplay();
                        }
                    }
                }

                if (view.firstPlay.get())
                    view.firstPlay.set(false);

                break;
        }
        AppMethodBeat.o(59503);
    }


    @Override
    public void onPlayerError(ExoPlaybackException error) {
        AppMethodBeat.i(59507);
        // Errors are passed to the container when one is set and otherwise dropped.
        if (view.container != null) {
            view.container.onError(error);
        }
        AppMethodBeat.o(59507);
    }

    /**
     * This override and each one below only forward to Player.EventListener's default method.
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
