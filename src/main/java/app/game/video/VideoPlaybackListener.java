/*
 * Playback event callbacks, which VideoPlaybackDispatcher implements to forward each event to
 * every registered listener.
 */
package app.game.video;

public interface VideoPlaybackListener {
    void onVideoBuffer();

    void onVideoComplete();

    void onVideoPause();

    void onVideoPlay();

    void onVideoPrepare();

    void onVideoReset();

    void onVideoResume();

    void onVideoStop();
}
