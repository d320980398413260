/*
 * Handles the "more" control of a topic card. It opens the topic and tracks the click as "button"
 * with the topic's key, type and language. It also reports a "more" click with the card's position
 * in the adapter, which is -1 if the card is no longer in its data.
 */
package app.topic.discover.card;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.discover.topic.DiscoverTracker;
import app.router.DeepLinkRouter;

import kotlin.jvm.internal.Intrinsics;

public final class TopicMoreClickListener implements View.OnClickListener {
    public final TopicDiscovery topic;
    public final TopicListAdapter adapter;

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(40160);
        TopicDiscovery topicDiscovery = this.topic;
        TopicListAdapter topicListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(topicDiscovery, "$topic");
        Intrinsics.checkNotNullParameter(topicListAdapter, "this$0");
        // The topic comes from the one captured at construction, not from the view tag.
        DeepLinkRouter.openTopic(topicDiscovery, null, null, null, 103, null);
        DiscoverTracker.trackClickTopicItem(topicDiscovery.key, topicDiscovery.type, "button", topicDiscovery.language);
        DiscoverTracker discoverTracker = DiscoverTracker.instance;
        String obj = topicDiscovery.key;
        int i = topicListAdapter.getData().indexOf(topicDiscovery);
        String str = topicDiscovery.traceId;
        discoverTracker.reportClick("topic", obj, "more", i, str);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40160);
    }

    public TopicMoreClickListener(TopicDiscovery topicDiscovery, TopicListAdapter topicListAdapter) {
        this.topic = topicDiscovery;
        this.adapter = topicListAdapter;
    }
}
