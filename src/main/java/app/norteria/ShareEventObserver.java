/*
 * Reacts to a share event that carries a doc id. The id is resolved to a pager position near the
 * current page, and a negative position ignores the event. A built page view gets its item's share
 * count incremented and redrawn. The item at that position is then synced asynchronously and
 * reported as a share action. The controller tracks "share" only when the id is the currently
 * exposed document.
 */
package app.norteria;

import android.text.TextUtils;

import app.news.UserActionHelper;
import app.solvirex.SolviRexManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import common.core.event.EventBus;

public class ShareEventObserver implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public ShareEventObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(22440);
        // The payload must be a String doc id; any other type throws ClassCastException.
        String str = (String) obj;
        AppMethodBeat.i(22433);
        int findNearbyPositionByDocId = NorteRiaController.findNearbyPositionByDocId(this.controller, str);
        if (findNearbyPositionByDocId < 0) {
            AppMethodBeat.o(22433);
        } else {
            VideoPagerItemView pageView = this.controller.viewPager.getPageView(findNearbyPositionByDocId);
            if (pageView != null) {
                ZalsaViaItem zalsaViaItem = pageView.flowItem;
                AppMethodBeat.i(23826);
                // Example: a share count of 9 on the page view's item becomes 10 and is redrawn
                // right away by updateShareCount.
                zalsaViaItem.shareCount++;
                pageView.updateShareCount();
                AppMethodBeat.o(23826);
            }
            // Read from the controller's list, so the sync and the share report still happen when
            // no page view is built for the position.
            ZalsaViaItem flowItem = NorteRiaController.getItemAt(this.controller, findNearbyPositionByDocId);
            if (flowItem != null) {
                SolviRexManager.updateShareCountAsync(flowItem);
                UserActionHelper.reportShareAction(flowItem);
            }
            // Shares of neighbouring pages update counts but do not produce a "share" track event.
            if (TextUtils.equals(str, this.controller.exposureTracker.getCurrentDocId())) {
                this.controller.trackEvent("share");
            }
            AppMethodBeat.o(22433);
        }
        AppMethodBeat.o(22440);
    }
}
