package app.video.listener;

/**
 * Told of a video player's state changes.
 */
public interface VideoListener {
    void onVideoPause();

    void onVideoResume();

    void onVideoStop();

    void onVideoSeek();

    void onVideoBuffer();

    void onVideoReady();

    void onVideoComplete();

    void onVideoPlay();
}
