package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * The shoot button of home was pressed: the feed video pauses while the camera opens.
 */
public final class HomeShootClickObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public HomeShootClickObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (controller.isResumed) {
            controller.pause();
        }
    }
}
