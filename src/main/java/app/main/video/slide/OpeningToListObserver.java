package app.main.video.slide;

import app.main.home.opening.video.OpeningVideoHelper;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * The opening video became an ordinary feed item: the page goes on playing it as one.
 */
public final class OpeningToListObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public OpeningToListObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        OpeningVideoHelper.switchedToList = true;
        controller.updateProgressViewVisibility();
    }
}
