/*
 * Delivers a parsed CommentList page to the listener, first incrementing sortMode on the shared
 * CommentSortConfig. Because the increment comes before onSuccess, any request the listener builds
 * from the config during the callback already sees the new value. CommentListParser reads that
 * same field.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class CommentListSuccessHandler implements Consumer {
    public final CommentSortConfig loader;
    public final CommentSortConfig.CommentListListener callback;

    public CommentListSuccessHandler(CommentSortConfig commentSortConfig, CommentSortConfig.CommentListListener commentListListener) {
        this.loader = commentSortConfig;
        this.callback = commentListListener;
    }

    @Override
    public final void accept(Object it) {
        CommentSortConfig commentSortConfig = this.loader;
        CommentSortConfig.CommentListListener commentListListener = this.callback;
        AppMethodBeat.i(48814);
        commentSortConfig.sortMode++;
        commentListListener.onSuccess((CommentList) it);
        AppMethodBeat.o(48814);
    }
}
