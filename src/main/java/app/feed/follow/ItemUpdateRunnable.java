/*
 * Runnable that calls hideExtraViews on its owner each time it runs; the owner reference is fixed
 * at construction.
 */
package app.feed.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemUpdateRunnable implements Runnable {
    public final CommentItemModel owner;

    public ItemUpdateRunnable(CommentItemModel videoItemEpoxyModel) {
        this.owner = videoItemEpoxyModel;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31135);
        this.owner.hideExtraViews();
        AppMethodBeat.o(31135);
    }
}
