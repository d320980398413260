/*
 * Dismiss listener that calls notifyItemClick on its CommentItemModel whenever the dialog closes;
 * the dismiss source is ignored.
 */
package app.feed.follow;

import app.dialog.DismissListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ReloadListener implements DismissListener {
    public final CommentItemModel $feed;

    public ReloadListener(CommentItemModel commentItemModel) {
        this.$feed = commentItemModel;
    }

    @Override
    public final void onDismiss(c1.m.a.g source) {
        AppMethodBeat.i(31113);
        this.$feed.notifyItemClick();
        AppMethodBeat.o(31113);
    }
}
