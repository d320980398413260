/*
 * Handles a tap on a topic item by recording a "top_icon" event, then opening the topic's deep
 * link or handing the topic to TopicNavigator, and finally passing the view to the Sensors click
 * tracker.
 */
package com.alnevia.topic.ui.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.base.feature.topic.navigation.TopicNavigator
import app.base.link.DeepLinkHandler
import app.base.report.EventReporter
import app.base.report.event.source.TopicClickSource
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.Topic
import com.alnevia.topic.model.data.TopicDeepLink

/**
 * Click handler for a top topic item: opens the topic's deep link when it has one,
 * otherwise navigates to the topic page.
 */
class TopicClickListener(
    private val clickSource: TopicClickSource,
    private val topic: Topic,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Each AppMethodBeat.i call is closed by an o call with the same number, and the inner
        // pair wraps only the event report.
        AppMethodBeat.i(65443);
        AppMethodBeat.i(65505);
        EventReporter.instance.reportEvent("top_icon", "", "")
        AppMethodBeat.o(65505);
        // A null or empty link, or any other linkType, falls through to the navigator.
        if (topic is TopicDeepLink && topic.linkType == 1 && !TextUtils.isEmpty(topic.deepLink)) {
            DeepLinkHandler.open(
                Uri.parse(topic.deepLink), "discover_top_icon"
            )
        } else {
            TopicNavigator.navigate(topic, null, null, null, 3, clickSource.source)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(65443);
    }
}
