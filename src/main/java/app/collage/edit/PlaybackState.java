/*
 * Read-only view of a player: a numeric play state and a playing flag.
 */
package app.collage.edit;

public interface PlaybackState {
    int getPlayState();

    boolean isPlaying();
}
