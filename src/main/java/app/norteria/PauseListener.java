/*
 * Event listener that pauses the controller's playback on every event; the payload is ignored and
 * may be anything.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class PauseListener implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public PauseListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object object) {
        AppMethodBeat.i(22755);
        controller.pause();
        AppMethodBeat.o(22755);
    }
}
