/*
 * Removes one recommended user from the discover follow adapter when run, leaving the rest of the
 * list and the header untouched.
 */
package app.topic.discover.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;

import com.alnevia.view.adapter.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendRemoveRunnable implements Runnable {
    public final app.discover.follow.TopicRecommendUserAdapter adapter;
    public final TopicRecommendUserInfo item;

    public RecommendRemoveRunnable(app.discover.follow.TopicRecommendUserAdapter recommendUserAdapter, TopicRecommendUserInfo topicRecommendUserInfo) {
        this.adapter = recommendUserAdapter;
        this.item = topicRecommendUserInfo;
    }

    @Override
    public final void run() {
        BaseQuickAdapter itemAdapter = this.adapter;
        TopicRecommendUserInfo topicRecommendUserInfo = this.item;
        AppMethodBeat.i(40026);
        Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
        Intrinsics.checkNotNullParameter(topicRecommendUserInfo, "$item");
        // The item's index is looked up at run time instead of being stored, so rows added or
        // removed since scheduling do not shift the target. An index of -1 means the item is
        // already gone, and nothing is removed.
        int indexOf = itemAdapter.data.indexOf(topicRecommendUserInfo);
        if (indexOf >= 0) {
            itemAdapter.remove(indexOf);
        }
        AppMethodBeat.o(40026);
    }
}
