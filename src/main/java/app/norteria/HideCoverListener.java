/*
 * Event listener that, on any event, hides the slide play view's cover by setting its visibility
 * to 8, the value of View.GONE, so the cover also gives up its layout space.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class HideCoverListener implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public HideCoverListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32818);
        AppMethodBeat.i(32814);
        SlidePlayView slidePlayView = controller.slidePlayView;
        // With no slide play view attached, the event is ignored.
        if (slidePlayView != null) {
            AppMethodBeat.i(32732);
            slidePlayView.coverView.setVisibility(8);
            AppMethodBeat.o(32732);
        }
        AppMethodBeat.o(32814);
        AppMethodBeat.o(32818);
    }
}
