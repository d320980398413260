/*
 * Reacts to a failed follow request on the topic detail screen. It logs a fixed message and
 * schedules the follow button to reset, without looking at the throwable's contents.
 */
package app.topic.detail2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.view.FollowAnimationButton;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class FollowErrorConsumer implements Consumer {
    public final TopicDetailActivity activity;

    public FollowErrorConsumer(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        TopicDetailActivity topicDetailActivity = this.activity;
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(40197);
        Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
        LogRecorder.d(6, "TopicDetailActivity", "follow exception");
        FollowAnimationButton followAnimationButton = topicDetailActivity.followButton;
        if (followAnimationButton != null) {
            // The early return closes the trace section on the normal path, since the other path
            // leaves only by throwing.
            followAnimationButton.scheduleReset();
            AppMethodBeat.o(40197);
            return;
        }
        // Thrown when the follow button property was never assigned, so no reset is scheduled.
        Intrinsics.throwUninitializedPropertyAccessException("followAnimationButton");
        throw null;
    }
}
