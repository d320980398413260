/*
 * Action whose execute calls notifyItemClick on the owner, the same call made by the Action that
 * DownloadClickCallback passes when opening an item.
 */
package app.feed.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.Action;

public final class ReloadCallback implements Action {
    public final CommentItemModel owner;

    public ReloadCallback(CommentItemModel videoItemEpoxyModel) {
        this.owner = videoItemEpoxyModel;
    }

    @Override // app.follow.Action
    public void execute() {
        AppMethodBeat.i(31227);
        this.owner.notifyItemClick();
        AppMethodBeat.o(31227);
    }
}
