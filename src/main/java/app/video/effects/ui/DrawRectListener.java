/*
 * Binds a DrawRect listener to one preview fragment; the class overrides none of the listener's
 * methods and only keeps the fragment in host.
 */
package app.video.effects.ui;

import com.alnevia.video.upload.effects.view.DrawRect;

public final class DrawRectListener implements DrawRect.Listener {
    public final VideoEffectPreviewFragment host;

    public DrawRectListener(VideoEffectPreviewFragment playbackController) {
        this.host = playbackController;
    }
}
