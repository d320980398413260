/*
 * Event listener that resumes the controller's playback on every event, ignoring the payload; it
 * is the counterpart of PauseListener.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class ResumeListener implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public ResumeListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object object) {
        AppMethodBeat.i(22787);
        controller.resume();
        AppMethodBeat.o(22787);
    }
}
