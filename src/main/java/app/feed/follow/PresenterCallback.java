/*
 * Adapts the comment item model to the Action interface: execute simply calls the model's
 * notifyItemClick.
 */
package app.feed.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.Action;

public final class PresenterCallback implements Action {

    public final CommentItemModel model;

    public PresenterCallback(CommentItemModel commentItemModel) {
        this.model = commentItemModel;
    }

    @Override
    public void execute() {
        AppMethodBeat.i(30999);
        this.model.notifyItemClick();
        AppMethodBeat.o(30999);
    }
}
