package lib.player.api;

/** Playback events of a PlayerViewContainer. */
public interface PlayerListener {
    void onVideoStart();

    void onVideoPlay();

    void onVideoPause();

    void onVideoResume();

    void onVideoStop();

    void onVideoRelease();

    void onVideoComplete();

    void onVideoError(Throwable error);

    void onPlayerEvent();

    void onVolumeChanged(float volume);

    void onPlaybackActive(boolean active);

    /** Whether playback may go on for the given code; false holds it. */
    boolean canProceed(int code);
}
