package app.media.core.youtube;

import java.util.Collection;

import app.media.core.youtube.player.YouTubePlayerListener;

/**
 * A YouTube player that takes play and pause commands and tells its listeners what it does.
 */
public interface YouTubePlayer {
    Collection<YouTubePlayerListener> getListeners();

    boolean addListener(YouTubePlayerListener listener);

    void playVideo2();

    void pauseVideo2();
}
