/*
 * Listens on the event bus and pauses the slide page's player when the popup shows; the event's
 * value is ignored.
 */
package app.main.video.slide;

import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

/**
 * The new-function popup covers the feed: playback pauses under it.
 */
public final class NewFunctionShowObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public NewFunctionShowObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object value) {
        // Only a resumed player is paused, so pause is not called on a page that is already
        // paused.
        if (controller.isResumed) {
            controller.pause();
        }
    }
}
