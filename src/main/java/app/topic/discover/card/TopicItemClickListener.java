/*
 * Handles taps on a video thumbnail inside a topic card. A tap that passes the 300 ms debounce and
 * hits a valid video index caches the topic's video list under the topic name and opens that
 * video. It then reports the click to DiscoverTracker and SolviRexManager. The debounce time is
 * stored on the TopicListAdapter, so every listener built with the same adapter shares it.
 */
package app.topic.discover.card;

import android.os.SystemClock;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.image.loader.VideoListCache;
import app.discover.topic.DiscoverTracker;
import app.data.dao.SolviRexManager;
import app.router.DeepLinkRouter;
import com.alnevia.view.adapter.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TopicItemClickListener implements BaseQuickAdapter.ItemClickListener {
    public final TopicListAdapter adapter;
    public final TopicDiscovery topic;

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        AppMethodBeat.i(40153);
        TopicListAdapter topicListAdapter = this.adapter;
        TopicDiscovery topicDiscovery = this.topic;
        Intrinsics.checkNotNullParameter(topicListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(topicDiscovery, "$topic");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Taps within 300 ms of the previous one are ignored
        if (elapsedRealtime - topicListAdapter.lastClickTime > 300) {
            // A position past the end of videoItems opens nothing, but still resets the debounce
            // time.
            if (position < topicDiscovery.videoItems.size()) {
                VideoListCache videoListCache = VideoListCache.INSTANCE;
                // The list is saved under the topic name, which is the same name passed to
                // openVideo next.
                videoListCache.saveVideoList(topicDiscovery.name, new VideoListCache.VideoList(topicDiscovery.videoItems));
                // The last argument is true only for topics of type 2.
                DeepLinkRouter.openVideo((ZalsaViaItem) topicDiscovery.videoItems.get(position), 0, topicDiscovery.name, 1, null, topicDiscovery.type == 2);
                DiscoverTracker.trackClickTopicItem(topicDiscovery.key, topicDiscovery.type, "cover", topicDiscovery.language);
                DiscoverTracker discoverTracker = DiscoverTracker.instance;
                String topicKey = topicDiscovery.key;
                int cardPosition = topicListAdapter.getData().indexOf(topicDiscovery);
                String traceId = topicDiscovery.traceId;
                discoverTracker.reportClick("topic", topicKey, "thumnail", cardPosition, traceId);
                SolviRexManager.reportClick(topicDiscovery.videoItems.get(position), 0, "");
            }
            topicListAdapter.lastClickTime = elapsedRealtime;
            AppMethodBeat.o(40153);
            return;
        }
        // An ignored tap also moves lastClickTime. Taps at 1000, 1200 and 1600 ms therefore run
        // the first, skip the second (200 ms later) and run the third, 400 ms after the skipped
        // one.
        topicListAdapter.lastClickTime = elapsedRealtime;
        AppMethodBeat.o(40153);
    }

    public TopicItemClickListener(TopicListAdapter topicListAdapter, TopicDiscovery topicDiscovery) {
        this.adapter = topicListAdapter;
        this.topic = topicDiscovery;
    }
}
