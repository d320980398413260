package app.media.core.youtube.player;

/**
 * Told by the player controls when playback starts or stops.
 */
public interface PlayerControllerListener {
    void setPlaying(boolean isPlaying);
}
