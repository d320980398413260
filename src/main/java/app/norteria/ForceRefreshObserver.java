/*
 * On any event, sets forced refresh on each item that getItemAt returns from the controller's flow
 * list. It then re-fetches details for every such item whose page view is attached to the window,
 * skipping the item whose docId the controller has marked pending. A null or empty list makes the
 * event a no-op.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import java.util.List;

import common.core.event.EventBus;

public class ForceRefreshObserver implements EventBus.Observer<Object> {
    public final NorteRiaController controller;

    public ForceRefreshObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32694);
        List<BaseFlowItem> videos = controller.flowItems;
        if (videos == null || videos.size() == 0) {
            AppMethodBeat.o(32694);
            return;
        }
        for (int i = 0; i < controller.flowItems.size(); i++) {
            ZalsaViaItem item = NorteRiaController.getItemAt(controller, i);
            if (item != null) {
                // The flag is set whether or not a view refreshes now, so items with no attached
                // view still carry it.
                item.setForceRefresh(true);
                VideoPagerItemView itemView = controller.viewPager.getPageView(i);
                // ViewRefreshCallback refreshes its own view and then clears the pending docId, so
                // the skip here avoids refreshing that item twice.
                if (itemView != null && itemView.isAttachedToWindow() && !NorteRiaController.isPendingDocId(controller, item.docId)) {
                    itemView.refreshDetailInfo();
                }
            }
        }
        AppMethodBeat.o(32694);
    }
}
