package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * The points share dialog opened (true) or closed (false): playback pauses under it and goes on after.
 */
public final class ZpointsShareDialogObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public ZpointsShareDialogObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof Boolean)) {
            return;
        }
        if ((Boolean) value) {
            if (controller.isResumed) {
                controller.pause();
            }
        } else if (controller.isActivityVisible()) {
            controller.resume();
        }
    }
}
