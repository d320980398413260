/*
 * Follows the author of the current topic, or asks the user to log in first. Nothing happens when
 * the topic has no author id. A logged-in user triggers the activity's follow action. Otherwise a
 * follow login prompt is shown with the author's id and nickname, a localized description and a
 * TopicDetailAccountListener bound to the activity.
 */
package app.topic.detail2;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;

import app.account.AccountManager2;
import app.follow.UserInfo;

public final class FollowClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopicDetailActivity activity = this.activity;
        AppMethodBeat.i(40181);
        AppMethodBeat.i(40053);
        Topic topic = activity.topic;
        String userName = null;
        UserInfo author;
        String userId;
        if (topic != null && (author = topic.extra) != null) {
            userId = author.userId;
        } else {
            userId = null;
        }
        // A missing topic, author or author id ends the handler with only tracking done.
        if (userId != null) {
            AccountManager2 session = AccountManager2.getInstance();
            if (session.isLoggedIn()) {
                activity.onFollowClick();
            } else {
                // The topic is read from the activity again rather than reused. authorId and
                // userName stay null when the topic or its author is absent.
                Topic currentTopic = activity.topic;
                UserInfo currentAuthor;
                String authorId;
                if (currentTopic != null && (currentAuthor = currentTopic.extra) != null) {
                    authorId = currentAuthor.userId;
                } else {
                    authorId = null;
                }
                if (currentTopic != null) {
                    UserInfo authorInfo = currentTopic.extra;
                    if (authorInfo != null) {
                        userName = authorInfo.nickname;
                    }
                }
                session.showFollowLogin(activity, authorId, userName, activity.getString(R.string.login_desc_follow), "", 0, new TopicDetailAccountListener(activity), "follow_button");
            }
        }
        // The inner trace closes before click tracking, which keeps the nested i/o pairs balanced
        // in the order they were opened.
        AppMethodBeat.o(40053);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40181);
    }

    public FollowClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
}
