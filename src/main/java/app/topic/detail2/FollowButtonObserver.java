/*
 * Watches user info for the topic detail screen and copies the follow status onto the activity's
 * follow button, but only for topics whose type is 2. Null updates and other topic types leave the
 * button untouched.
 */
package app.topic.detail2;

import app.follow.UserInfo;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.view.FollowAnimationButton;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FollowButtonObserver implements Observer {
    public final TopicDetailActivity activity;

    public FollowButtonObserver(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        TopicDetailActivity topicDetailActivity = this.activity;
        UserInfo userInfo = (UserInfo) obj;
        AppMethodBeat.i(40200);
        Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
        if (userInfo != null) {
            boolean z = true;
            Topic topic = topicDetailActivity.topic;
            // A null topic counts the same as a type other than 2, so the button is not updated
            // before a topic is present.
            if (topic == null || topic.type != 2) {
                z = false;
            }
            if (z) {
                FollowAnimationButton followAnimationButton = topicDetailActivity.followButton;
                if (followAnimationButton != null) {
                    // Any non-zero followStatus gives setIdle(true): for example 1 gives true and
                    // 0 gives false.
                    followAnimationButton.setIdle(userInfo.followStatus != 0);
                } else {
                    // The follow button is a late-initialised property, so reaching here means it
                    // was never assigned, and the throw aborts the update.
                    Intrinsics.throwUninitializedPropertyAccessException("followAnimationButton");
                    throw null;
                }
            }
        }
        AppMethodBeat.o(40200);
    }
}
