/*
 * Function that builds a UserInfo holding only the followed user's id and followStatus 1, then
 * posts it on the follow_action event bus channel.
 */
package f.a.i1.topicdetail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.TopicDetailActivity;

import app.follow.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import common.core.event.EventBus;

public final class TopicFollowLambda extends Lambda implements Function0 {
    public final TopicDetailActivity.FollowClickListener this$0;

    public TopicFollowLambda(TopicDetailActivity.FollowClickListener followClickListener) {
        super(0);
        this.this$0 = followClickListener;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(29973);
        AppMethodBeat.i(29977);
        // Every other field keeps its default value, so listeners can only rely on userId and
        // followStatus.
        UserInfo userInfo = new UserInfo(null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, null, 0, 0, 0, 0, null, 0, null, 0, false, null, 134217727);
        userInfo.setUserId(this.this$0.val$userInfo.userId);
        // 1 marks the user as followed. FavoriteStateObserver treats any non-zero status as
        // following.
        userInfo.followStatus = 1;
        // Tell other screens that this user is now followed
        EventBus.getInstance().getChannel("follow_action").postValue(userInfo);
        AppMethodBeat.o(29977);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(29973);
        return unit;
    }
}
