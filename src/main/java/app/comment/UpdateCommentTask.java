/*
 * Runnable that highlights one comment in the list fragment. It stores the comment id at the given
 * position as the adapter's highlighted id and rebinds that row.
 */
package app.comment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import app.comment.adapter.CommentListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCommentTask implements Runnable {
    public final CommentListFragment fragment;
    public final int position;

    public UpdateCommentTask(CommentListFragment commentListFragment, int position) {
        this.fragment = commentListFragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommentListFragment commentListFragment = this.fragment;
        int position = this.position;
        CommentListFragment.Factory factory = CommentListFragment.Factory;
        AppMethodBeat.i(49000);
        Intrinsics.checkNotNullParameter(commentListFragment, "this$0");
        // The cast assumes the fragment's adapter is a CommentListAdapter; any other adapter type
        // fails here with a ClassCastException.
        CommentListAdapter adapter = (CommentListAdapter) commentListFragment.getAdapter();
        AppMethodBeat.i(49094);
        CommentItem commentItem = adapter.getItem(position);
        // A position with no item yields a null comment, and null is then passed on as the
        // highlight id.
        adapter.setHighlightCommentId(commentItem != null ? commentItem.commentId : null);
        adapter.notifyItemChanged(position);
        AppMethodBeat.o(49094);
        AppMethodBeat.o(49000);
    }
}
