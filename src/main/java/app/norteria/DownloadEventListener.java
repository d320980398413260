/*
 * Reacts to a download event that carries a docId by updating that item in the controller's feed.
 * When no index is found for the docId, nothing happens. Otherwise it bumps and redraws the
 * download count on the page view if one exists, reports an item show with a follow tag and
 * records push actions. It also persists the count in a coroutine, sends a tracking event, and
 * reports a page-level download event when the docId matches the feed data holder's.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.adjust.AdjustWrapper;
import app.data.dao.DownloadCountUpdater;
import app.report.SessionActionsRecorder;
import app.util.CoroutineUtils;
import common.coroutine.AppScopes;
import common.core.event.EventBus;

public class DownloadEventListener implements EventBus.Observer {
    public final NorteRiaController controller;

    public DownloadEventListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32711);
        String docId = (String) o;
        AppMethodBeat.i(32707);
        // A negative index means the docId is not in the feed, so handling stops here.
        int index = NorteRiaController.findIndexByDocId(controller, docId);
        if (index < 0) {
            AppMethodBeat.o(32707);
        } else {
            VideoPagerItemView itemView = controller.viewPager.getPageView(index);
            // With no view for that index, the count bump and item report are skipped, but the
            // persisting and tracking below still run.
            if (itemView != null) {
                AppMethodBeat.i(33326);
                itemView.zalsaViaItem.downloadCount++;
                itemView.updateDownloadCount();
                // The tag falls back to download_detail only when no earlier action set it.
                // ShareOptionListener sets download_share when the download comes from the share
                // menu.
                if (itemView.followTag == null) {
                    itemView.followTag = "download_detail";
                }
                itemView.reportItemShow(itemView.followTag);
                if (itemView.zalsaViaItem.isFromPush()) {
                    SessionActionsRecorder.getInstance().recordPushItemAction(itemView.zalsaViaItem.stockId, "is_dwld", 1);
                }
                AppMethodBeat.o(33326);
            }
            ZalsaViaItem item = NorteRiaController.getItemAt(controller, index);
            if (item != null) {
                AppMethodBeat.i(47950);
                // The stored count is updated by a DownloadCountUpdater launched on AppScopes'
                // ioScope, separately from the view-side increment above.
                CoroutineUtils.launchWithDefaults(AppScopes.INSTANCE.ioScope(), null, null, new DownloadCountUpdater(item, null), 3);
                AppMethodBeat.o(47950);
                AdjustWrapper adjustWrapper = AdjustWrapper.INSTANCE;
                AppMethodBeat.i(48575);
                String token = AdjustWrapper.eventTokens.get("download_action");
                // No tracking event is sent when no token is mapped for download_action.
                if (token != null) {
                    adjustWrapper.trackEvent(token, null);
                }
                AppMethodBeat.o(48575);
            }
            // The page-level report is made only for the docId the feed data holder currently
            // returns, so downloads of other feed items skip it.
            if (TextUtils.equals(docId, controller.feedDataHolder.getDocId())) {
                controller.reportPageEvent("download");
            }
            AppMethodBeat.o(32707);
        }
        AppMethodBeat.o(32711);
    }
}
