/*
 * Marks every loaded video item for a forced refresh whenever the event fires, whatever its
 * payload. Detail info is refreshed at once for pages attached to the window. Pages whose doc id
 * is pending in the controller are skipped for the immediate refresh, but their items are still
 * flagged.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import java.util.List;

import common.core.event.EventBus;

public class ListRefreshObserver implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public ListRefreshObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(22471);
        List<BaseFlowItem> list = this.controller.items;
        // A null or empty list ends the handler before any item is touched.
        if (list == null || list.size() == 0) {
            AppMethodBeat.o(22471);
            return;
        }
        // The same index i picks both the item and the pager page, so the controller's item
        // positions must match pager positions.
        for (int i = 0; i < this.controller.items.size(); i++) {
            ZalsaViaItem flowItem = NorteRiaController.itemAt(this.controller, i);
            if (flowItem != null) {
                // The flag is set whether or not a page view exists for this position.
                flowItem.setForceRefresh(true);
                VideoPagerItemView pageView = this.controller.viewPager.getPageView(i);
                // Only pages that are built, attached and not pending are refreshed now.
                if (pageView != null && pageView.isAttachedToWindow() && !NorteRiaController.isPendingDocId(this.controller, flowItem.docId)) {
                    pageView.refreshDetailInfo();
                }
            }
        }
        AppMethodBeat.o(22471);
    }
}
