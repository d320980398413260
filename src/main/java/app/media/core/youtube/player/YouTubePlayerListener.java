package app.media.core.youtube.player;

import lib.media.player.youtube.PlayerError;
import lib.media.player.youtube.PlayerState;

/**
 * Events of the embedded YouTube player; a listener takes the ones it needs.
 */
public interface YouTubePlayerListener {
    /** The player page has loaded and takes commands. */
    default void onReady() {
    }

    default void onStateChange(PlayerState state) {
    }

    default void onError(PlayerError error) {
    }

    default void onVideoLoaded(String videoId) {
    }

    /** Playback position, in seconds. */
    default void onCurrentSecond(float second) {
    }

    /** The video's length, in seconds. */
    default void onVideoDuration(float duration) {
    }
}
