/*
 * Runnable that, when run, calls updateBottomMargins(true) on the owner it was created with; it
 * keeps no state of its own.
 */
package app.feed.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemLoginRunnable implements Runnable {
    public final CommentItemModel owner;

    public ItemLoginRunnable(CommentItemModel videoItemEpoxyModel) {
        this.owner = videoItemEpoxyModel;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31099);
        this.owner.updateBottomMargins(true);
        AppMethodBeat.o(31099);
    }
}
