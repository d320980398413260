/*
 * Event listener that records a "shoot" user action for the controller's current item, but only
 * while the controller is visible. Events that arrive while it is hidden are dropped, and the
 * event value is ignored.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import app.cloudconfig.UserActionHelper;

import core.event.EventBus;

public final class ShootObserver implements EventBus.Listener {
    public final NorteRiaController controller;

    public ShootObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object o) {
        NorteRiaController controller = this.controller;
        AppMethodBeat.i(33064);
        if (controller.visible) {
            UserActionHelper.recordEvent(controller.getCurrentItem(), "shoot");
        }
        AppMethodBeat.o(33064);
    }
}
