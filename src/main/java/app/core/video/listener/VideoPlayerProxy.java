package app.core.video.listener;

import app.video.listener.VideoListener;

/**
 * A player listener that ignores every state change; subclasses take the ones they need.
 */
public abstract class VideoPlayerProxy implements VideoListener {
    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoSeek() {
    }

    @Override
    public void onVideoBuffer() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoPlay() {
    }
}
