/*
 * Reacts to a document id published on the event bus. When a non-null id differs from the docId of
 * the controller's current item, the player controller seeks back to position 0.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class CurrentDocObserver implements EventBus.ChangeListener {
    public final NorteRiaController controller;

    public CurrentDocObserver(NorteRiaController controller2) {
        this.controller = controller2;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(22947);
        String docId = (String) obj;
        AppMethodBeat.i(22944);
        ZalsaViaItem item = this.controller.getCurrentItem();
        // Nothing happens when the id, the current item or the player controller is null, or when
        // the id matches the current item. For example, a current docId "a" with event "b"
        // rewinds, but event "a" does not.
        if (!(docId == null || item == null || TextUtils.equals(item.docId, docId) || this.controller.playerController == null)) {
            this.controller.playerController.seekTo(0L);
        }
        AppMethodBeat.o(22944);
        AppMethodBeat.o(22947);
    }
}
