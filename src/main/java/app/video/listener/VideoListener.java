/*
 * Callbacks for video state changes: play, pause, resume, stop, seek, buffer, ready and complete.
 */
package app.video.listener;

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
