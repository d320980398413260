package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * The scroll guide is showing over the feed: other guides make way for it.
 */
public final class ScrollGuideShowObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public ScrollGuideShowObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        controller.hideGuides();
    }
}
