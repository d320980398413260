/*
 * Runnable that scrolls the comment list fragment's RecyclerView so the item at the given adapter
 * position sits at the top of the list.
 */
package app.comment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionTask implements Runnable {
    public final CommentListFragment fragment;
    public final int position;

    public ScrollToPositionTask(CommentListFragment commentListFragment, int position) {
        this.fragment = commentListFragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommentListFragment commentListFragment = this.fragment;
        int position = this.position;
        CommentListFragment.Factory factory = CommentListFragment.Factory;
        AppMethodBeat.i(49006);
        Intrinsics.checkNotNullParameter(commentListFragment, "this$0");
        RecyclerView.LayoutManager layoutManager = commentListFragment.mRecyclerView.getLayoutManager();
        // Only a LinearLayoutManager offers scrollToPositionWithOffset, so with any other layout
        // manager, or none, the task does nothing.
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            // Offset 0 lines the item's top edge up with the top of the list, unlike plain
            // scrollToPosition, which only scrolls until the item is visible.
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
        AppMethodBeat.o(49006);
    }
}
