/*
 * Handles an error from loading the topic by closing the detail activity through
 * finishWithNoNetwork. Every error takes this path: the throwable is cast, but its type and
 * message do not change the outcome.
 */
package app.topic.detail2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.ui.TopicDetailActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TopicLoadErrorConsumer implements Consumer {
    public final TopicDetailActivity activity;

    public TopicLoadErrorConsumer(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        TopicDetailActivity topicDetailActivity = this.activity;
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(40147);
        Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
        topicDetailActivity.finishWithNoNetwork();
        AppMethodBeat.o(40147);
    }
}
