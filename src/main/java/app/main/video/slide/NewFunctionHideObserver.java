package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * The new-function popup is gone: playback goes on if the page is in front.
 */
public final class NewFunctionHideObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public NewFunctionHideObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        if (controller.isActivityVisible()) {
            controller.resume();
        }
    }
}
