/*
 * Event listener that calls resetSlide() on the controller for each event and ignores the event
 * value; it holds no state beyond the controller it was built with.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public final class SlideResetListener implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public SlideResetListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object o) {
        NorteRiaController controller = this.controller;
        AppMethodBeat.i(33068);
        controller.resetSlide();
        AppMethodBeat.o(33068);
    }
}
