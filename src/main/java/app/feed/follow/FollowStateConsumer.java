/*
 * Applies the result of a follow request to the owner's comment item view. A code of 1 counts as
 * success: a running follow animation is finished and an author follow status of 2 becomes 3. If
 * the follow button is visible, its success animation plays and a countdown of 1000 starts, and
 * then resetState runs. Any other code, or null, refreshes follow status, resets the button and
 * restores the animation view. Both branches end by clearing followPending.
 */
package app.feed.follow;

import android.widget.Button;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.FollowUtils;
import app.video.follow.FollowGuideManager;

import io.reactivex.functions.Consumer;

public final class FollowStateConsumer<T> implements Consumer<FollowUtils.FollowResult> {
    public final CommentItemModel owner;
    public final FollowUtils.FollowResult result;

    public FollowStateConsumer(CommentItemModel videoItemEpoxyModel, FollowUtils.FollowResult followResult) {
        this.owner = videoItemEpoxyModel;
        this.result = followResult;
    }

    @Override
    public void accept(FollowUtils.FollowResult followResult) {
        AppMethodBeat.i(31057);
        FollowUtils.FollowResult followResult2 = followResult;
        AppMethodBeat.i(31064);
        // The outcome is read from the result given at construction, not from the accepted value
        Integer num = this.result.code;
        if (num == null || num.intValue() != 1) {
            CommentItemModel.updateFollowStatus(this.owner);
            CommentItemModel.resetFollowButton(this.owner);
            CommentItemModel.getHolder(this.owner).getFollowAnimView().restore();
        } else {
            if (CommentItemModel.getHolder(this.owner).getFollowAnimView().animating) {
                CommentItemModel.getHolder(this.owner).getFollowAnimView().finish();
            }
            // Only status 2 is changed; any other value is kept as is.
            if (CommentItemModel.getHolder(this.owner).getAuthor().getFollowStatus() == 2) {
                CommentItemModel.getHolder(this.owner).getAuthor().setFollowStatus(3);
            }
            Button followButton = CommentItemModel.getHolder(this.owner).followButton;
            // 0 is View.VISIBLE, so a hidden or gone button skips both the success animation and
            // the countdown.
            if (followButton != null && followButton.getVisibility() == 0) {
                FollowButton followButton2 = CommentItemModel.getHolder(this.owner).followButton;
                if (followButton2 != null) {
                    FollowGuideManager.Companion.animateFollowSuccess(followButton2);
                }
                this.owner.startCountdown(1000L);
            }
            this.owner.resetState();
        }
        CommentItemModel.getViewData(this.owner).followPending = false;
        AppMethodBeat.o(31064);
        AppMethodBeat.o(31057);
    }
}
