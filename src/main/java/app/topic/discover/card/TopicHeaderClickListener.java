/*
 * Opens the topic behind a clicked card view and records which part of the card was clicked. The
 * clicked view's tag supplies the TopicDiscovery, and the view id chooses the label passed to
 * DiscoverTracker.trackClickTopicItem.
 */
package app.topic.discover.card;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.discover.topic.DiscoverTracker;
import app.router.DeepLinkRouter;

import kotlin.jvm.internal.Intrinsics;

public final class TopicHeaderClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;

    @Override
    public final void onClick(View view) {
        String topicKey;
        String str2 = null;
        AppMethodBeat.i(40141);
        TopicListAdapter topicListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(topicListAdapter, "this$0");
        // The tag may be null. Every later read of the topic guards against that, but the null is
        // still passed to openTopic.
        TopicDiscovery topicDiscovery = (TopicDiscovery) view.getTag();
        // The topic is opened before any tracking, whichever view was clicked.
        DeepLinkRouter.openTopic(topicDiscovery, null, null, null, 103, null);
        switch (view.getId()) {
            case R.id.normal_topic_header:
                DiscoverTracker discoverTracker = DiscoverTracker.instance;
                if (topicDiscovery != null) {
                    topicKey = topicDiscovery.key;
                } else {
                    topicKey = null;
                }
                // This is the card's position in the adapter, or -1 when the topic is not in its
                // data.
                int position = topicListAdapter.getData().indexOf(topicDiscovery);
                if (topicDiscovery != null) {
                    str2 = topicDiscovery.traceId;
                }
                // str2 briefly holds the trace id here; the switch then overwrites it with the
                // click label.
                String traceId = str2;
                discoverTracker.reportClick("topic", topicKey, "more", position, traceId);
                // falls through: the header is also tracked as "button"
            case R.id.series_update:
                str2 = "button";
                break;
            case R.id.series_introduce:
                str2 = "brief";
                break;
            // For example, a click on series_title is tracked with the label "name".
            case R.id.series_title:
                str2 = "name";
                break;
            // Any other view id is tracked with an empty label.
            default:
                str2 = "";
                break;
        }
        DiscoverTracker.trackClickTopicItem(topicDiscovery != null ? topicDiscovery.key : null, topicDiscovery != null ? Integer.valueOf(topicDiscovery.type) : null, str2, topicDiscovery != null ? topicDiscovery.language : null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40141);
    }

    public TopicHeaderClickListener(TopicListAdapter topicListAdapter) {
        this.adapter = topicListAdapter;
    }
}
