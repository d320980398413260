package app.video.upload.effects.ui.play;

/**
 * Told when the preview's play button should go away, e.g. when the follow panel is touched.
 */
public interface PlayButtonListener {
    void onHidePlayButton();
}
