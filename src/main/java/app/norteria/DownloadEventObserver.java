/*
 * Reacts to a download event that carries a document id by updating the matching page in the
 * NorteRia video pager and reporting the download. The id is resolved to a position near the
 * current page. A negative position means the item is not among those positions, and the event is
 * ignored. If a page view exists there, its item's download count is bumped and redrawn and a
 * click event is reported. The item at that position is then synced and reported to Adjust. The
 * controller tracks "download" only when the id is the currently exposed document.
 */
package app.norteria;

import android.text.TextUtils;

import app.adjust.AdjustWrapper;
import app.report.SessionActionsRecorder;
import app.solvirex.SolviRexManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import common.core.event.EventBus;

public class DownloadEventObserver implements EventBus.ChangeListener<Object> {
    public final NorteRiaController controller;

    public DownloadEventObserver(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(22922);
        // The event payload must be a String doc id; any other type throws ClassCastException.
        String str = (String) obj;
        AppMethodBeat.i(22919);
        int findNearbyPositionByDocId = NorteRiaController.findNearbyPositionByDocId(this.controller, str);
        if (findNearbyPositionByDocId < 0) {
            // Early exit for an unknown id still closes the inner trace bracket, then falls
            // through to close the outer one.
            AppMethodBeat.o(22919);
        } else {
            VideoPagerItemView pageView = this.controller.viewPager.getPageView(findNearbyPositionByDocId);
            if (pageView != null) {
                ZalsaViaItem zalsaViaItem = pageView.flowItem;
                AppMethodBeat.i(23831);
                // The count lives on the item held by the page view, so updateDownloadCount right
                // after shows the new value; for example, 4 becomes 5.
                zalsaViaItem.downloadCount++;
                pageView.updateDownloadCount();
                // "download_detail" is used only when no tag was set earlier, and it stays stored
                // on the view for later reports.
                if (pageView.pendingTag == null) {
                    pageView.pendingTag = "download_detail";
                }
                pageView.reportClickEvent(pageView.pendingTag);
                // Push-sourced items also record an is_dwld action keyed by their stockId.
                if (pageView.flowItem.isFromPush()) {
                    SessionActionsRecorder instance = SessionActionsRecorder.getInstance();
                    ZalsaViaItem pushItem = pageView.flowItem;
                    instance.recordPushItemAction(pushItem.stockId, "is_dwld", 1);
                }
                AppMethodBeat.o(23831);
            }
            // Read from the controller's list rather than the page view, so the async count sync
            // and the Adjust report run even when no page view is built for the position.
            ZalsaViaItem flowItem = NorteRiaController.getItemAt(this.controller, findNearbyPositionByDocId);
            if (flowItem != null) {
                SolviRexManager.updateDownloadCountAsync(flowItem);
                AdjustWrapper.reportDownload();
            }
            // Only the currently exposed document produces a "download" track event; downloads of
            // neighbouring pages update counts but are not tracked.
            if (TextUtils.equals(str, this.controller.exposureTracker.getCurrentDocId())) {
                this.controller.trackEvent("download");
            }
            AppMethodBeat.o(22919);
        }
        AppMethodBeat.o(22922);
    }
}
