package lib.media.base.engine.option;

/**
 * Options for the next playback, handed by PlayerViewContainer to its player view unchanged.
 * No caller sets or reads an option yet.
 */
public class PlaybackOption {
}
