/*
 * Takes one page of replies for a parent comment and records on the parent whether more remain and
 * where the next page starts. It adds the replies to the host's commentList and listener, then has
 * the presenter show them.
 */
package app.comment.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import app.trend.list.BaseListPresenter;
import app.trend.list.ListView;
import app.comment.gif.CommentList;
import app.comment.gif.CommentListener;
import net.gardanex.NetworkException;

import java.util.List;

public final class CommentReplyCallback implements CommentListener.Callback {
    /**
     * Parent comment whose since and hasMore are updated from each page.
     */
    public final CommentItem comment;
    /**
     * Presenter whose host gets the replies and whose list display is updated.
     */
    public final CommentListFragment2 fragment;

    public CommentReplyCallback(CommentItem commentItem, String str, CommentListFragment2 commentListFragment2, boolean z) {
        this.comment = commentItem;
        this.fragment = commentListFragment2;
    }

    /**
     * Passes the failure to the presenter's updateStatus with false.
     */
    @Override
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(39948);
        this.fragment.updateStatus(false, networkException);
        AppMethodBeat.o(39948);
    }

    @Override
    public void onSuccess(List<CommentItem> list) {
        AppMethodBeat.i(39944);
        // z is the hasMore of the item that H0(list, -1) returns, and false for an empty page.
        boolean z = !list.isEmpty() ? ((CommentItem) f.f.a.a.a.H0(list, -1)).hasMore : false;
        ListView listView = (ListView) this.fragment.host;
        CommentListFragment commentListFragment = (CommentListFragment) (!(listView instanceof CommentListFragment) ? null : listView);
        if (commentListFragment != null) {
            CommentItem item = this.comment;
            AppMethodBeat.i(39827);
            // An empty page ends paging on the parent; since keeps its value and nothing is added.
            if (list.isEmpty()) {
                item.hasMore = false;
            } else {
                item.hasMore = ((CommentItem) f.f.a.a.a.H0(list, -1)).hasMore;
                String lastCommentId = ((CommentItem) f.f.a.a.a.H0(list, -1)).commentId;
                AppMethodBeat.i(39902);
                // since becomes that item's commentId, the cursor sent with the next reply
                // request.
                item.since = lastCommentId;
                AppMethodBeat.o(39902);
                CommentList commentList = commentListFragment.commentList;
                if (commentList != null) {
                    commentList.addReplies(item, list);
                }
                CommentListFragment.CommentActionListener listener = commentListFragment.listener;
                if (listener != null) {
                    listener.onRepliesLoaded(item, list);
                }
            }
            AppMethodBeat.o(39827);
        }
        // Runs even when host is not a CommentListFragment, with !z as the last flag.
        BaseListPresenter.showDataWithDefaults$default(this.fragment, false, list, false, false, !z, 12, null);
        AppMethodBeat.o(39944);
    }

}
