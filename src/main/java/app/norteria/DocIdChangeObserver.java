/*
 * Event bus listener that rewinds playback when the item changes. It reads the posted value as a
 * doc id, and if that id differs from the doc id of the controller's current item, it seeks the
 * playback tracker to zero.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import common.core.event.EventBus;

public class DocIdChangeObserver implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public DocIdChangeObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object data) {
        AppMethodBeat.i(32793);
        String newDocId = (String) data;
        AppMethodBeat.i(32788);
        ZalsaViaItem item = controller.getCurrentItem();
        // A null id, a missing current item or an equal id changes nothing.
        if (newDocId != null && item != null && !TextUtils.equals(item.docId, newDocId)) {
            if (controller.playbackTracker != null) {
                controller.playbackTracker.seekTo(0L);
            }
        }
        AppMethodBeat.o(32788);
        AppMethodBeat.o(32793);
    }
}
