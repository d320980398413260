/*
 * Event listener that calls NorteRiaController.resume() once for each notification, whatever the
 * event value; it keeps no state beyond the controller.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class SlideRefreshListener implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public SlideRefreshListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32657);
        controller.resume();
        AppMethodBeat.o(32657);
    }
}
