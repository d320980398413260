package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * The first-slide animation was dismissed: the slide guides go away.
 */
public final class SlideFirstAnimHideObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public SlideFirstAnimHideObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        controller.hideGuides();
    }
}
