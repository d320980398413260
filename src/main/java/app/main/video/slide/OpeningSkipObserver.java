package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * The opening video was skipped: the feed item in view starts playing.
 */
public final class OpeningSkipObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public OpeningSkipObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (controller.isActivityVisible()) {
            controller.preparePlay(controller.mCurrentPosition, false);
        }
    }
}
