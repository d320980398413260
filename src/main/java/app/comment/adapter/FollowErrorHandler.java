/*
 * Error consumer for a follow request made from the comment list. It reports a failed
 * follow-button click for the comment's author. It then schedules a reset of the follow button,
 * sets the followingTag on the captured view back to FALSE and logs the failure. The error object
 * itself is never read.
 */
package app.comment.adapter;

import android.view.View;

import app.follow.FollowReporter;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.view.FollowAnimationButton;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class FollowErrorHandler implements Consumer {
    public final boolean isFollow;
    public final CommentItem item;
    public final FollowAnimationButton followButton;
    public final View view;

    public FollowErrorHandler(boolean z, CommentItem commentItem, FollowAnimationButton followAnimationButton, View view) {
        this.isFollow = z;
        this.item = commentItem;
        this.followButton = followAnimationButton;
        this.view = view;
    }

    @Override
    public final void accept(Object it) {
        boolean z = this.isFollow;
        CommentItem commentItem = this.item;
        FollowAnimationButton followAnimationButton = this.followButton;
        View view = this.view;
        AppMethodBeat.i(49165);
        String str = commentItem.userName;
        // The fourth argument is false here; the success handler passes true only when the follow
        // code is 1.
        FollowReporter.INSTANCE.reportFollowButtonClick("comment_list", 0, z, false, str, commentItem.userId, 0);
        followAnimationButton.scheduleReset();
        // This leaves the view with the same FALSE tag that FollowSuccessHandler sets when the
        // server answers with a failure code.
        view.setTag(R.id.followingTag, Boolean.FALSE);
        LogRecorder.d(6, "CommentListPresenter", "follow exception");
        AppMethodBeat.o(49165);
    }
}
