/*
 * Listens on the event bus for comment display info and passes its stats to ReportSender for the
 * controller's current item. It acts only when the posted docId matches that item's docId; null
 * payloads and events for other items are dropped.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import app.comment.gif.CommentShowInfo;
import app.report.ReportSender;

import common.core.event.EventBus;

public class NewsChangedObserver implements EventBus.Observer {
    /**
     * Read on every event, so the match is always against the item the controller shows at that
     * moment.
     */
    public final NorteRiaController controller;

    public NewsChangedObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(22846);
        CommentShowInfo commentShowInfo = (CommentShowInfo) obj;
        AppMethodBeat.i(22842);
        if (commentShowInfo != null) {
            // TextUtils.equals treats two null docIds as equal, so an item without a docId matches
            // a payload without one.
            ZalsaViaItem currentItem = this.controller.currentItem;
            // Only update the item that is currently shown
            if (currentItem != null && TextUtils.equals(currentItem.docId, commentShowInfo.docId)) {
                ReportSender.updateItemStats(this.controller.currentItem, commentShowInfo.info);
            }
        }
        AppMethodBeat.o(22842);
        AppMethodBeat.o(22846);
    }
}
