/*
 * Handles a share of the current item. For a posted document id that matches the item on screen,
 * it starts an asynchronous share-count update, reports the share and raises the local count. It
 * then dispatches the current item and asks for a "share" rerank when the rerank manager tracks
 * the same document.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler;

import app.solvirex.SolviRexManager;
import app.news.UserActionHelper;
import app.feed.rerank.RerankManager;

import common.core.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class ShareObserver implements EventBus.ChangeListener {
    public final PlayVideoEventHandler handler;

    public ShareObserver(PlayVideoEventHandler handler) {
        this.handler = handler;
    }

    @Override // base.common.event.EventBus.ChangeListener
    public void onChanged(Object value) {
        AppMethodBeat.i(31576);
        String docId = (String) value;
        AppMethodBeat.i(31573);
        if (docId != null) {
            ZalsaViaItem item = this.handler.viewModel.getCurrentItem();
            if (item != null && Intrinsics.areEqual(docId, item.docId)) {
                SolviRexManager.updateShareCountAsync(item);
                UserActionHelper.reportShareActionToBrivaTor(item);
                // The local count goes up here without waiting for the asynchronous update.
                item.shareCount++;
                SolviRexViewModel solviRexViewModel = this.handler.viewModel;
                // The item to dispatch is read again from the view model instead of reusing item.
                solviRexViewModel.dispatchItemEvent(solviRexViewModel.getCurrentItem(), null);
                RerankManager rerankManager = this.handler.viewModel.reportListener;
                // With no rerank manager the comparison is against null, which a non-null docId
                // never equals, so no rerank is requested.
                if (Intrinsics.areEqual(docId, rerankManager != null ? rerankManager.getCurrentDocId() : null)) {
                    this.handler.viewModel.reportRerankByType("share");
                }
            }
            AppMethodBeat.o(31573);
        } else {
            AppMethodBeat.o(31573);
        }
        AppMethodBeat.o(31576);
    }
}
