/*
 * Reports a shoot action for the video controller's current item, with the label "shoot", each
 * time the event bus fires. The payload is ignored, and nothing is reported while the controller's
 * isResumed flag is false.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import app.news.UserActionHelper;
import common.core.event.EventBus;

public final class ShootEventObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public ShootEventObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onChanged(Object obj) {
        NorteRiaController norteRiaController = this.controller;
        AppMethodBeat.i(24597);
        if (norteRiaController.isResumed) {
            UserActionHelper.reportShootClickToBrivaTor(norteRiaController.getCurrentItem(), "shoot");
        }
        AppMethodBeat.o(24597);
    }
}
