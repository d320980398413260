package ad.media;

/**
 * Receives playback events from a video player.
 */
public interface VideoEventListener {
    void onVideoError(Throwable error);
    /**
     * Return true to mark the code as handled; the dispatcher ORs all the replies.
     */
    boolean onVideoInfo(int code);
    void onVolumeChanged(float volume);
    void onVideoStart();
    void onVideoPrepared();
    void onVideoStop();
    void onVideoReset();
    void onVideoRelease();
    void onBufferingChanged(boolean buffering);
    void onVideoComplete();

    void onVideoPause();

    void onVideoPlay();

    /** Playback went on after a pause; by default the same as a play. */
    default void onVideoResume() {
        onVideoPlay();
    }
}
