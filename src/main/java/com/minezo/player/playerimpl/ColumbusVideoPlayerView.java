/*
 * Variant of the picture ad view that plays the ad's video file in an ExoPlayer PlayerView placed
 * inside the native ad's MediaView. The PlayerView is inflated in the constructor and added by
 * attachMediaView when the base class builds the ad view. setPlayer and setMuted bind and unbind
 * it through attachPlayer and detachPlayer. prepareMedia loads the file path rather than
 * extraInfo, and setTextureView and hideController add and remove a texture view in the
 * PlayerView's content frame.
 */
package com.minezo.player.playerimpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;
import com.minezo.player.statusview.PlayerTextureView;

import ad.media.PlayerManager;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

import miui.common.log.LogRecorder;

public class ColumbusVideoPlayerView extends ColumbusPicPlayerView {
    public TextureView textureView;
    public PlayerView playerView;

    public ColumbusVideoPlayerView(Context context) {
        super(context);
        AppMethodBeat.i(59417);
        this.logTag = ColumbusVideoPlayerView.class.getSimpleName();
        // Inflated without a parent; attachMediaView adds it to the MediaView later.
        this.playerView = (PlayerView) LayoutInflater.from(getContext()).inflate(R.layout.player_layout_play_view, null);
        AppMethodBeat.o(59417);
    }

    /**
     * Replaces the base version's cover image; the base createNativeAdView calls this after the
     * media view is found.
     */
    @Override
    public void attachMediaView() {
        AppMethodBeat.i(59422);
        endCardViews.mediaView.addView(this.playerView);
        AppMethodBeat.o(59422);
    }

    @Override
    public void prepareMedia() {
        AppMethodBeat.i(59427);
        SimpleExoPlayer currentPlayer = this.player;
        // Needs a player, ad data and a non-empty file path; otherwise only the log entry is
        // written, where true means adData was null.
        if (currentPlayer != null && this.adData != null && !TextUtils.isEmpty(this.adData.getFilePath())) {
            this.player.setPlayWhenReady(false);
            MediaSource mediaSource = PlayerManager.createMediaSource(this.adData.getFilePath());
            // 0 is Player.REPEAT_MODE_OFF, so the video plays once.
            this.player.setRepeatMode(0);
            this.player.setMediaSource(mediaSource, true);
            playAdContainer();
            AppMethodBeat.o(59427);
            return;
        }
        LogRecorder.d(6, this.logTag, "prepareMedia mAdInfo=" + (this.adData == null));
        AppMethodBeat.o(59427);
    }

    /**
     * Called from setPlayer; binds the player and keeps the controls hidden.
     */
    @Override
    public void attachPlayer() {
        AppMethodBeat.i(59431);
        this.playerView.setPlayer(this.player);
        this.playerView.hideController();
        AppMethodBeat.o(59431);
    }

    @Override
    public void detachPlayer() {
        AppMethodBeat.i(59436);
        this.playerView.setPlayer(null);
        AppMethodBeat.o(59436);
    }

    @Override
    public void setTextureView(TextureView textureView) {
        AppMethodBeat.i(59439);
        ViewGroup viewGroup = (ViewGroup) this.playerView.findViewById(R.id.exo_content_frame);
        // The view is added only when the content frame's first child is not already a
        // TextureView; otherwise the argument is ignored and the field keeps its old value.
        if (!(viewGroup.getChildAt(0) instanceof TextureView)) {
            textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.addView(textureView, 0);
            this.textureView = textureView;
        }
        AppMethodBeat.o(59439);
    }

    /**
     * Removes the stored texture view from its parent and forgets it, first flagging a
     * PlayerTextureView to suppress callbacks. Does nothing when none is stored.
     */
    @Override
    public void hideController() {
        AppMethodBeat.i(59445);
        TextureView currentView = this.textureView;
        if (currentView != null) {
            if (currentView instanceof PlayerTextureView) {
                ((PlayerTextureView) currentView).suppressCallbacks = true;
            }
            ((ViewGroup) currentView.getParent()).removeView(this.textureView);
            this.textureView = null;
        }
        AppMethodBeat.o(59445);
    }

    @Override
    public void setUseController(boolean useController) {
        AppMethodBeat.i(59448);
        PlayerView view = this.playerView;
        if (view == null) {
            AppMethodBeat.o(59448);
            return;
        }
        view.setUseController(useController);
        AppMethodBeat.o(59448);
    }

}
