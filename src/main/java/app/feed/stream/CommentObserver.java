/*
 * Reacts to a posted document id for a new comment. When the id matches the item the handler's
 * view model shows now, it raises that item's comment count by one, dispatches the change and
 * reports the action. It also asks for a "comment" rerank, but only if the rerank manager tracks
 * the same document.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler;

import app.news.UserActionHelper;
import app.feed.rerank.RerankManager;

import common.core.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class CommentObserver implements EventBus.ChangeListener {
    public final PlayVideoEventHandler handler;

    public CommentObserver(PlayVideoEventHandler handler) {
        this.handler = handler;
    }

    @Override // base.common.event.EventBus.ChangeListener
    public void onChanged(Object value) {
        AppMethodBeat.i(31467);
        String docId = (String) value;
        AppMethodBeat.i(31464);
        // A null id, or an id for any other item, is ignored, so comments on items not on screen
        // change no count here.
        if (docId != null) {
            ZalsaViaItem item = this.handler.viewModel.getCurrentItem();
            if (item != null && Intrinsics.areEqual(docId, item.docId)) {
                item.commentCount++;
                this.handler.viewModel.dispatchItemEvent(item, null);
                UserActionHelper.reportCommentActionToBrivaTor(item);
                RerankManager rerankManager = this.handler.viewModel.reportListener;
                // With no rerank manager the comparison is against null, which a non-null docId
                // never equals, so no rerank is requested.
                if (Intrinsics.areEqual(docId, rerankManager != null ? rerankManager.getCurrentDocId() : null)) {
                    this.handler.viewModel.reportRerankByType("comment");
                }
            }
        }
        AppMethodBeat.o(31464);
        AppMethodBeat.o(31467);
    }
}
