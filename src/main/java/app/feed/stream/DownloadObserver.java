/*
 * Handles a download of the current item. For a posted document id that matches the item on
 * screen, it starts an asynchronous download-count update, reports the download and raises the
 * local count. It then dispatches the item with a load state marked as a download change, and asks
 * for a "download" rerank when the rerank manager points at the same document.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler;

import app.adjust.AdjustWrapper;
import app.solvirex.SolviRexManager;
import app.ui.state.item.ItemLoadState;
import app.feed.rerank.RerankManager;

import common.core.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadObserver implements EventBus.ChangeListener {
    public final PlayVideoEventHandler handler;

    public DownloadObserver(PlayVideoEventHandler handler) {
        this.handler = handler;
    }

    @Override // base.common.event.EventBus.ChangeListener
    public void onChanged(Object value) {
        AppMethodBeat.i(31544);
        String docId = (String) value;
        AppMethodBeat.i(31541);
        if (docId != null) {
            ZalsaViaItem item = this.handler.viewModel.getCurrentItem();
            if (item != null && Intrinsics.areEqual(item.docId, docId)) {
                SolviRexManager.updateDownloadCountAsync(item);
                AdjustWrapper.reportDownload();
                // The local count is raised here without waiting for the asynchronous update.
                item.downloadCount++;
                SolviRexViewModel solviRexViewModel = this.handler.viewModel;
                // The other observers dispatch with a null state; this state carries
                // downloadChanged = true.
                ItemLoadState itemLoadState = new ItemLoadState();
                itemLoadState.downloadChanged = true;
                solviRexViewModel.dispatchItemEvent(item, itemLoadState);
                RerankManager rerankManager = this.handler.viewModel.reportListener;
                if (Intrinsics.areEqual(docId, rerankManager != null ? rerankManager.getCurrentDocId() : null)) {
                    this.handler.viewModel.reportRerankByType("download");
                }
            }
            // The inner trace marker is closed before the outer one on both branches, so each i
            // call has its matching o call on every path.
            AppMethodBeat.o(31541);
        } else {
            AppMethodBeat.o(31541);
        }
        AppMethodBeat.o(31544);
    }
}
