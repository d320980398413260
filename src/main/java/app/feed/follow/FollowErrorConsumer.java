/*
 * Error callback for a follow request that rolls the comment item back. It refreshes the follow
 * status, resets the follow buttons and the avatar view, and then clears the request-in-progress
 * flag.
 */
package app.feed.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

public final class FollowErrorConsumer<T> implements g1.a.x.d {

    public final CommentItemModel model;

    public FollowErrorConsumer(CommentItemModel commentItemModel) {
        this.model = commentItemModel;
    }

    @Override
    public void accept(Object o) {
        AppMethodBeat.i(31158);
        Throwable throwable = (Throwable) o;
        AppMethodBeat.i(31162);
        CommentItemModel.updateFollowStatus(this.model);
        CommentItemModel.resetFollowButton(this.model);
        CommentItemModel commentItemModel = this.model;
        CommentItemModel.ViewHolder viewHolder = commentItemModel.mHolder;
        if (viewHolder == null) {
            // If mHolder is null, the method ends here with an exception, so the second button,
            // avatar and followRequesting are left untouched.
            k1.w.c.k.l("mHolder");
            throw null;
        }
        FollowButton followButton = viewHolder.secondFollowButton;
        // A visibility of 0 is View.VISIBLE. Only a visible second follow button gets progress
        // state 1 and a 3000 ms countdown.
        if (followButton != null && followButton.getVisibility() == 0) {
            followButton.setProgressState(1);
            commentItemModel.startCountdown(3000L);
        }
        CommentItemModel.getHolder(this.model).getFollowAvatarView3().resetState();
        // The flag is cleared last, after every view has been reset.
        CommentItemModel.getViewData(this.model).followRequesting = false;
        AppMethodBeat.o(31162);
        AppMethodBeat.o(31158);
    }
}
