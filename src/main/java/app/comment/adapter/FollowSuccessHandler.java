/*
 * Success consumer for a follow request. Only a FollowResult code equal to 1 counts as a completed
 * follow. Any other code, including null, is handled like an error: report a failed click, reset
 * the button, clear the followingTag and log. On code 1 it reports success and posts a UserInfo
 * with the author's id and followStatus 1 on the "follow_action" channel. It then plays the
 * button's done animation with a ShowFollowedAction.
 */
package app.comment.adapter;

import android.view.View;

import app.follow.FollowReporter;
import app.follow.UserInfo;
import app.follow.FollowUtils.FollowResult;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.view.FollowAnimationButton;

import io.reactivex.functions.Consumer;

import common.core.event.EventBus;

import miui.common.log.LogRecorder;

public final class FollowSuccessHandler implements Consumer {
    public final boolean isFollow;
    public final CommentItem item;
    public final FollowAnimationButton followButton;
    public final View view;

    public FollowSuccessHandler(boolean isFollow, CommentItem commentItem, FollowAnimationButton followAnimationButton, View view) {
        this.isFollow = isFollow;
        this.item = commentItem;
        this.followButton = followAnimationButton;
        this.view = view;
    }

    @Override
    public final void accept(Object it) {
        boolean isFollow = this.isFollow;
        CommentItem commentItem = this.item;
        FollowAnimationButton followAnimationButton = this.followButton;
        View view = this.view;
        AppMethodBeat.i(49159);
        Integer num = ((FollowResult) it).code;
        // The null test comes first so intValue is never called on null; codes such as 0 or 2 take
        // this failure branch.
        if (num == null || num.intValue() != 1) {
            String userName = commentItem.userName;
            FollowReporter.INSTANCE.reportFollowButtonClick("comment_list", 0, isFollow, false, userName, commentItem.userId, 0);
            followAnimationButton.scheduleReset();
            view.setTag(R.id.followingTag, Boolean.FALSE);
            LogRecorder.d(6, "CommentListPresenter", "follow fail");
        } else {
            String userName = commentItem.userName;
            FollowReporter.INSTANCE.reportFollowButtonClick("comment_list", 0, isFollow, true, userName, commentItem.userId, 0);
            // The long constructor is filled with empty values, and afterwards only userId and
            // followStatus are set, so those two fields are all this event carries from the
            // comment.
            UserInfo userInfo = new UserInfo(null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, null, 0, 0, 0, 0, null, 0, null, 0, false, null, 134217727);
            userInfo.setUserId(commentItem.userId);
            userInfo.followStatus = 1;
            // The event is posted before the button animation starts, so other observers of
            // "follow_action" learn of the follow without waiting for it.
            EventBus.getInstance().channel("follow_action").postValue(userInfo);
            followAnimationButton.showDone(new ShowFollowedAction(commentItem, followAnimationButton, view));
        }
        AppMethodBeat.o(49159);
    }
}
