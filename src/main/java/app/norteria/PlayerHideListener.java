/*
 * Event listener that, on any event, hides the cover view of the controller's current play view by
 * setting it to GONE. When there is no play view, nothing happens.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class PlayerHideListener implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public PlayerHideListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(22681);
        AppMethodBeat.i(22676);
        SlidePlayView playView = controller.playView;
        if (playView != null) {
            AppMethodBeat.i(22683);
            playView.coverView.setVisibility(8);
            AppMethodBeat.o(22683);
        }
        AppMethodBeat.o(22676);
        AppMethodBeat.o(22681);
    }
}
