/*
 * Event listener that calls NorteRiaController.pause() once for each notification, whatever the
 * event value; the value is never read.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class ReloadListener implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public ReloadListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32766);
        controller.pause();
        AppMethodBeat.o(32766);
    }
}
