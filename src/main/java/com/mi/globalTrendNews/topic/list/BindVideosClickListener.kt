/*
 * Click handler for a bound discovery topic. It opens the topic, then reports the bind action with
 * the topic key, count and a "button" label, and finally passes the clicked view to the Sensors
 * click tracker.
 */
package com.mi.globalTrendNews.topic.list

import android.view.View

import com.mi.globalTrendNews.topic.model.data.TopicDiscovery
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import d.o.a.C.PermissionUtils
import d.o.a.I.EventTracker

class BindVideosClickListener(val discovery : TopicDiscovery) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        PermissionUtils.openTopic(discovery, null, null, null, 5, null)
        EventTracker.reportBindTopicAction(discovery.key, discovery.count, "button")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
