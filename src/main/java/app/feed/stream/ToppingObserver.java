/*
 * Flips the top-pinning flag of the current item each time that item's document id is posted, then
 * dispatches the change.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler;

import common.core.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class ToppingObserver implements EventBus.ChangeListener {
    public final PlayVideoEventHandler handler;

    public ToppingObserver(PlayVideoEventHandler handler) {
        this.handler = handler;
    }

    @Override // base.common.event.EventBus.ChangeListener
    public void onChanged(Object value) {
        AppMethodBeat.i(31592);
        String docId = (String) value;
        AppMethodBeat.i(31588);
        if (docId != null) {
            ZalsaViaItem item = this.handler.viewModel.getCurrentItem();
            if (item != null && Intrinsics.areEqual(docId, item.docId)) {
                // This is a toggle, not a set: two events for the same id restore the first value,
                // and a null or non-matching id changes nothing.
                item.topping = !item.topping;
                this.handler.viewModel.dispatchItemEvent(item, null);
            }
        }
        AppMethodBeat.o(31588);
        AppMethodBeat.o(31592);
    }
}
