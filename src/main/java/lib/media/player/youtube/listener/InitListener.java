package lib.media.player.youtube.listener;

import app.media.core.youtube.YouTubePlayer;

/**
 * Told once the embedded player's page has been set up, before it is ready for a video.
 */
public interface InitListener {
    void onInit(YouTubePlayer youTubePlayer);
}
