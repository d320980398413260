/*
 * Opens the profile of the current topic's author when the view is tapped, passing the author's
 * id, nickname and icon with the source tag "topic". The topic is read from the activity at click
 * time, so a topic loaded after this listener was built is still used.
 */
package app.topic.detail2;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;

import app.follow.UserInfo;
import app.router.DeepLinkRouter;

public final class AuthorClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(40187);
        Topic topic = this.activity.topic;
        if (topic != null) {
            UserInfo userInfo = topic.extra;
            if (userInfo != null) {
                // No profile opens when the topic or its author info is absent, but the click is
                // still tracked below.
                DeepLinkRouter.openProfile(userInfo.userId, userInfo.nickname, userInfo.icon, "topic");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40187);
    }

    public AuthorClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
}
