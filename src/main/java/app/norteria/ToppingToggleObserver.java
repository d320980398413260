/*
 * Flips the topping flag of the item whose doc id arrives with the event. The id is looked up
 * among visible positions. A negative result or a missing item leaves everything unchanged. Since
 * the flag is only toggled, two events for the same id restore its original value.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class ToppingToggleObserver implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public ToppingToggleObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(22698);
        // The payload must be a String doc id; any other type throws ClassCastException.
        String str = (String) obj;
        AppMethodBeat.i(22693);
        int findNearbyPositionByDocId = NorteRiaController.findVisiblePosition(this.controller, str);
        if (findNearbyPositionByDocId < 0) {
            AppMethodBeat.o(22693);
        } else {
            ZalsaViaItem flowItem = NorteRiaController.itemAt(this.controller, findNearbyPositionByDocId);
            if (flowItem != null) {
                // XOR with true inverts the flag, so false becomes true and true becomes false. No
                // view is redrawn here.
                flowItem.topping ^= true;
            }
            AppMethodBeat.o(22693);
        }
        AppMethodBeat.o(22698);
    }
}
