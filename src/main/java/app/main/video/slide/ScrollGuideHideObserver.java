package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * The scroll guide is gone: the progress bar comes back as the video needs it.
 */
public final class ScrollGuideHideObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public ScrollGuideHideObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        controller.updateProgressViewVisibility();
    }
}
