package app.media.core.youtube.ui;

/**
 * The controls drawn over an embedded YouTube player.
 */
public interface PlayerUIController {
    void setVideoTitle(String title);
}
