package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * An effect icon finished downloading: the home tab shows the effect of the video in view.
 */
public final class EffectIconObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public EffectIconObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        controller.updateHomeTabEffect();
    }
}
