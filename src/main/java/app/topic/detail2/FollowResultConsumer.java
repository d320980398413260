/*
 * Receives the result of a follow request for one author and updates the activity's follow button.
 * A result code of exactly 1 shows the done state with a FollowAction for that author. A null code
 * or any other value schedules the button's reset and logs a failure.
 */
package app.topic.detail2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.view.FollowAnimationButton;

import app.follow.UserInfo;
import app.follow.FollowUtils.FollowResult;
import miui.common.log.LogRecorder;

public final class FollowResultConsumer implements io.reactivex.functions.Consumer {
    public final TopicDetailActivity activity;
    /**
     * Captured at construction, so the done action uses the author the request was made for rather
     * than rereading the topic.
     */
    public final UserInfo author;

    @Override // p.a.x.d
    public final void accept(Object obj) {
        TopicDetailActivity activity = this.activity;
        UserInfo userInfo = this.author;
        FollowResult followResult = (FollowResult) obj;
        AppMethodBeat.i(40195);
        Integer code = followResult.code;
        // A null code counts as failure, just like any value other than 1.
        if (code == null || code.intValue() != 1) {
            FollowAnimationButton followAnimationButton = activity.followButton;
            followAnimationButton.scheduleReset();
            LogRecorder.d(6, "TopicDetailActivity", "follow fail");
        } else {
            FollowAnimationButton followAnimationButton = activity.followButton;
            followAnimationButton.showDone(new FollowAction(userInfo));
        }
        AppMethodBeat.o(40195);
    }

    public FollowResultConsumer(TopicDetailActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.author = userInfo;
    }
}
