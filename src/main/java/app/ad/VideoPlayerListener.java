/*
 * Callbacks a player reports: readiness, loading, seeks, play and pause, completion, errors, stop,
 * release, volume, finish and key presses.
 */
package app.ad;

public interface VideoPlayerListener {
    void onReady();

    void onLoadingChanged(boolean isLoading);

    void onSeek();

    void onVideoPlay();

    void onVideoPause();

    void onVideoComplete();

    void onError(Throwable e);

    void onStop();

    void onRelease();

    void onVolumeChanged(float volume);

    void onFinish();

    boolean onKeyEvent(int keyCode);
}
