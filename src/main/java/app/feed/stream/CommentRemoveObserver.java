/*
 * Applies a comment deletion to the feed. The posted bean names a document and how many comments
 * were removed. The matching item is looked up in the whole view model list, not only the current
 * item, its comment count is reduced by that amount, and it is re-dispatched.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler;

import app.comment.gif.CommentDeleteBean;

import common.core.event.EventBus;

public final class CommentRemoveObserver implements EventBus.ChangeListener {
    public final PlayVideoEventHandler handler;

    public CommentRemoveObserver(PlayVideoEventHandler handler) {
        this.handler = handler;
    }

    @Override // base.common.event.EventBus.ChangeListener
    public void onChanged(Object value) {
        AppMethodBeat.i(31626);
        CommentDeleteBean commentDeleteBean2 = (CommentDeleteBean) value;
        AppMethodBeat.i(31621);
        if (commentDeleteBean2 != null) {
            String str = commentDeleteBean2.docId;
            if (str != null) {
                // If no item in the list has this id, nothing changes and nothing is dispatched.
                ZalsaViaItem findItemByDocId = this.handler.viewModel.findItemByDocId(str);
                if (findItemByDocId != null) {
                    // The whole deleted count is subtracted at once, e.g. a stored 10 with a bean
                    // count of 3 leaves 7.
                    findItemByDocId.commentCount -= commentDeleteBean2.count;
                    this.handler.viewModel.dispatchItemEvent(findItemByDocId, null);
                }
            }
        }
        AppMethodBeat.o(31621);
        AppMethodBeat.o(31626);
    }
}
