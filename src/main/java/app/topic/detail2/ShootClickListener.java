/*
 * Handles the shoot button on the topic detail screen. It picks a source tag, a login prompt and
 * an entry label, and hands them to the activity's onPublishClick. Face or filter effect topics
 * get values built from the effect type. Every other topic uses the music login tip, with a tag
 * that depends on whether the topic is pinned. The view is reported to the analytics auto-tracker
 * afterwards on every path.
 */
package app.topic.detail2;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;

import app.video.effects.ui.EffectTags;
import app.trace.util.TracedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ShootClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    public ShootClickListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        TopicDetailActivity topicDetailActivity = this.activity;
        AppMethodBeat.i(40174);
        Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
        // This is checked first, so an effect topic never reaches the pinned test, even when it is
        // pinned.
        boolean isFaceOrFilterKey = EffectTags.isFaceOrFilterKey(topicDetailActivity.topicKey);
        int followable = 0;
        if (isFaceOrFilterKey) {
            String effectType = EffectTags.getEffectType(topicDetailActivity.topicKey);
            // For an effect type T, the source becomes T_shoot and the entry label below becomes
            // use_same_T.
            String concatTwoPlain = TracedHelpers.concatTwoPlain(effectType, "_shoot");
            // The effect type fills the format argument of the login prompt string.
            String string = topicDetailActivity.getString(R.string.login_desc_shoot_start, new Object[]{effectType});
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login…_shoot_start, sourceType)");
            topicDetailActivity.onPublishClick(concatTwoPlain, string, "use_same_" + effectType);
        } else {
            Topic topic = topicDetailActivity.topic;
            // A null topic counts as not pinned, so it falls to the unfollowable_shoot branch.
            if (topic != null && topic.pinned) {
                followable = 1;
            }
            if (followable != 0) {
                String loginTips = topicDetailActivity.getString(R.string.topic_music_login_tips);
                Intrinsics.checkNotNullExpressionValue(loginTips, "getString(R.string.topic_music_login_tips)");
                topicDetailActivity.onPublishClick("followable_shoot", loginTips, "topic_post");
            } else {
                String loginTips = topicDetailActivity.getString(R.string.topic_music_login_tips);
                Intrinsics.checkNotNullExpressionValue(loginTips, "getString(R.string.topic_music_login_tips)");
                topicDetailActivity.onPublishClick("unfollowable_shoot", loginTips, "topic_post");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40174);
    }
}
