/*
 * Toggles the topping flag of the feed item whose docId arrives in a topping event.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class ToppingEventListener implements EventBus.Observer {
    public final NorteRiaController controller;

    public ToppingEventListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32622);
        String docId = (String) o;
        AppMethodBeat.i(32617);
        // A negative result means the docId has no position, and nothing changes.
        int index = NorteRiaController.findVisiblePosition(controller, docId);
        if (index < 0) {
            AppMethodBeat.o(32617);
        } else {
            ZalsaViaItem item = NorteRiaController.itemAt(controller, index);
            if (item != null) {
                // XOR with true flips the flag, so two events for the same docId restore the
                // original value.
                item.topping ^= true;
            }
            AppMethodBeat.o(32617);
        }
        AppMethodBeat.o(32622);
    }
}
