/*
 * Runnable for the no-network case of a comment like. It flips the item's isLiked back, asks the
 * bound RefreshView to rebind that row with the "like" payload, and shows a no-network toast.
 */
package app.comment;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import app.ui.refresh.RefreshView;
import app.util.CoroutineUtils;
import ui.binding.Attachable;

import kotlin.jvm.internal.Intrinsics;

public final class LikeCommentTask implements Runnable {
    public final CommentItem item;
    public final CommentItemClickHandler handler;
    public final int position;

    public LikeCommentTask(CommentItem commentItem, CommentItemClickHandler commentItemClickHandler, int position) {
        this.item = commentItem;
        this.handler = commentItemClickHandler;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommentItem commentItem = this.item;
        Attachable attachable = this.handler;
        int position = this.position;
        AppMethodBeat.i(49166);
        Intrinsics.checkNotNullParameter(commentItem, "$item");
        Intrinsics.checkNotNullParameter(attachable, "this$0");
        // Revert the optimistic like toggle
        commentItem.isLiked ^= true;
        // The handler's target is the RefreshView it is attached to. When it is detached the
        // target is null, so the row is not refreshed, but the flag flip and toast still happen.
        RefreshView refreshView = (RefreshView) attachable.target;
        if (refreshView != null) {
            refreshView.notifyItemChangedWithPayload(position, "like");
        }
        CoroutineUtils.showToastRes(R.string.no_network);
        AppMethodBeat.o(49166);
    }
}
