package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

/**
 * Ties a download ad's playback to the slide page behind it: the ad dialog reaches the page's
 * controller through it, to pause its player while a video ad plays and resume it after.
 */
public final class SlideAdPlaybackListener {
    public final NorteRiaController controller;

    public SlideAdPlaybackListener(NorteRiaController controller) {
        this.controller = controller;
    }
}
