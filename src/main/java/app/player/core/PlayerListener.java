package app.player.core;

/**
 * Events of one slide page's player, in the order they come: prepared, first frame, play,
 * progress, buffering, pause or resume, complete, or error.
 */
public interface PlayerListener {
    void onVideoPrepared();

    void onFirstFrameRendered();

    void onVideoPlay();

    /** Progress from 0 to 1 of the current play-through. */
    void onProgress(float progress);

    void onBufferingStart();

    void onLoadingChanged(boolean loading);

    /** An info code from the player; true when the listener handled it. */
    boolean onInfo(int what);

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError(Throwable error);
}
