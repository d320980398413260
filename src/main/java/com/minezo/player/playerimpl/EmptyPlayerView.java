package com.minezo.player.playerimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.FullScreenController;
import com.minezo.player.VideoData;
import com.minezo.player.statusview.PlayerCoverView;

import ad.media.VideoPlayer;
import ad.media.VideoPlayerView;
import app.player.view.VideoPlayerContainer;
import com.google.android.exoplayer2.video.VideoListener;

/**
 * Placeholder player view: it shows a cover only, and every playback call is a no-op.
 */
public class EmptyPlayerView extends FrameLayout implements VideoPlayerView, PlayerCoverView.CoverClickListener {
    public VideoPlayerContainer container;
    public PlayerCoverView coverView;
    public VideoData videoData;

    public EmptyPlayerView(Context context) {
        this(context, null);
    }

    public EmptyPlayerView(Context context, AttributeSet attributeSet) {
        // The 3-argument constructor is called with -1 as defStyleAttr.
        this(context, attributeSet, -1);
    }

    public EmptyPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(59441);
        this.coverView = new PlayerCoverView(this);
        addView(this.coverView.coverLayout);
        this.coverView.coverClickListener = this;
        AppMethodBeat.o(59441);
    }

    @Override
    public View getPlayerView() {
        return this;
    }

    @Override
    public void showController() {
    }

    @Override
    public void hideController() {
    }

    @Override
    public void setShowProgressBar(boolean show) {
    }

    @Override
    public void setUseController(boolean useController) {
    }

    @Override
    public void setTextureView(TextureView textureView) {
    }

    @Override
    public void setContainer(VideoPlayerContainer videoPlayerContainer) {
        this.container = videoPlayerContainer;
    }

    @Override
    public VideoData getVideoData() {
        return this.videoData;
    }

    @Override
    public void setVideoData(VideoData videoData) {
        AppMethodBeat.i(59455);
        // The same instance is ignored, so the cover is not reloaded. Null is stored and passed to
        // loadCover like any other value.
        if (this.videoData == videoData) {
            AppMethodBeat.o(59455);
            return;
        }
        this.videoData = videoData;
        this.coverView.loadCover(this.videoData);
        AppMethodBeat.o(59455);
    }

    @Override
    public void onCoverClick() {
        // Asks the container to play, passing 0. With no container set, the click is ignored.
        AppMethodBeat.i(59502);
        VideoPlayerContainer videoPlayerContainer = this.container;
        if (videoPlayerContainer != null) {
            videoPlayerContainer.requestPlay(0);
        }
        AppMethodBeat.o(59502);
    }

    @Override
    public void setLoopPlaying(boolean loopPlaying) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void attach() {
    }

    @Override
    public void detach() {
    }

    @Override
    public void setPlayer(VideoPlayer videoPlayer) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setMediaSource(VideoListener source) {
    }

    @Override
    public void setMuted(boolean stopPlayer) {
    }

    @Override
    public void seekTo(long position) {
    }

    public void setFullScreenController(FullScreenController fullScreenController) {
    }

    @Override
    public void startPlayback() {
    }
}
