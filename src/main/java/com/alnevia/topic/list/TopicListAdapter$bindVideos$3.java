/*
 * Click listener for the "more" footer at the end of a topic's horizontal video row. A click opens
 * the topic's detail channel and then records two analytics events. The first is an item click of
 * type "button" with the topic key, video count and web URL. The second is a page click labelled
 * "more" that carries the topic's list position and the adapter's source.
 */
package com.alnevia.topic.list;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.discover.DiscoverTracker;

import app.download.task.AppUtils;

public final class TopicListAdapter$bindVideos$3 implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final TopicDiscovery discovery;

    public TopicListAdapter$bindVideos$3(TopicListAdapter adapter, TopicDiscovery discovery) {
        this.adapter = adapter;
        this.discovery = discovery;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(30045);
        AppUtils.navigateToTopicDetailChannel$default(this.discovery, null, null, null, 103, null);
        Topic topic = this.discovery;
        String key = topic.key;
        Integer videoCount = topic.videoCount;
        Topic topic1 = this.discovery;
        DiscoverTracker.trackClickItem(key, videoCount, "button", topic1 != null ? topic1.webUrl : null);
        DiscoverTracker tracker = DiscoverTracker.INSTANCE;
        TopicDiscovery discovery2 = this.discovery;
        // The list position is sent as text, so position 4 is sent as "4".
        String position = String.valueOf((discovery2 != null ? Integer.valueOf(discovery2.position) : null).intValue());
        // source is read when the click happens, so a value changed on the adapter after binding
        // is the one reported.
        String source = this.adapter.source;
        Topic topic3 = this.discovery;
        tracker.trackPageClick("topic", position, "more", source, topic3 != null ? topic3.webUrl : null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(30045);
    }
}
