package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import app.main.video.slide.error.PlayErrorMonitor;

import java.util.concurrent.TimeoutException;

/**
 * Turns a play that never started into a play error of the page's player.
 */
public final class PlayErrorListener implements PlayErrorMonitor.Listener {
    public final NorteRiaController controller;

    public PlayErrorListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayTimeout(long waitedMs) {
        controller.playListener.onVideoError(new TimeoutException("play not started after " + waitedMs + " ms"));
    }
}
