/*
 * Receives a list of feed items, which can update the data source unless the list is null or the
 * controller's owner is destroyed. An empty data source takes the whole list. A non-empty one only
 * gets the list's first element appended. Returns whether the adapter was notified.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import app.util.UrlUtils;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListUpdateFunction implements Function1 {
    public final NorteRiaFeedController controller;

    public ListUpdateFunction(NorteRiaFeedController norteRiaFeedController) {
        this.controller = norteRiaFeedController;
    }

    @Override // t.w.b.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        AppMethodBeat.i(32596);
        boolean updated = false;
        if (list != null && !this.controller.owner.destroyed) {
            if (this.controller.dataSource.isEmpty()) {
                this.controller.dataSource.setItems(list);
                this.controller.adapter.notifyDataSetChanged();
                updated = true;
            } else if (!UrlUtils.isEmpty(list)) {
                // Only index 0 is added, so a three-item list added to five existing items leaves
                // six.
                this.controller.dataSource.addItem((BaseFlowItem) list.get(0));
                this.controller.adapter.notifyDataSetChanged();
                updated = true;
            }
        }
        AppMethodBeat.o(32596);
        // The boolean is boxed into the Object that Function1 requires.
        return updated;
    }
}
