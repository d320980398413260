/*
 * Event bus listener on the topic detail screen. It copies a posted user's follow status onto the
 * topic's follow button, but only when a topic is loaded and its videoCount equals 2.
 */
package f.a.i1.topicdetail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;

import app.follow.UserInfo;

import common.core.event.EventBus;

public final class FavoriteStateObserver<T> implements EventBus.ChangeListener {
    public final TopicDetailActivity activity;

    public FavoriteStateObserver(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(29970);
        UserInfo userInfo = (UserInfo) obj;
        AppMethodBeat.i(29975);
        if (userInfo != null) {
            TopicDetailActivity topicDetailActivity = this.activity;
            Topic topic = topicDetailActivity.topic;
            boolean z = false;
            // A null topic and any videoCount other than 2 both skip the update.
            if (topic != null && topic.videoCount == 2) {
                z = true;
            }
            if (z) {
                // Any non-zero followStatus shows as following, and 0 shows as not following.
                TopicDetailActivity.getFollowButton(topicDetailActivity).setFollowing(userInfo.followStatus != 0);
            }
        }
        AppMethodBeat.o(29975);
        AppMethodBeat.o(29970);
    }
}
