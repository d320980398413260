/*
 * Deferred task that applies the stored view's current height as the comment item's top margin.
 * Before layout, getHeight returns 0, so the margin would be 0.
 */
package app.feed.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.unqualified.UnqualifiedView;

public final class ViewHeightRunnable implements Runnable {

    public final UnqualifiedView view;
    public final CommentItemModel model;

    public ViewHeightRunnable(UnqualifiedView unqualifiedView, CommentItemModel commentItemModel) {
        this.view = unqualifiedView;
        this.model = commentItemModel;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31048);
        this.model.applyTopMargin(this.view.getHeight());
        AppMethodBeat.o(31048);
    }
}
