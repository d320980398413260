/*
 * Relays a tap on a topic rank row to the static TopicRankHost.onRankItemClick with the host, item
 * and position fixed at construction, then reports the tap to Sensors Data auto-tracking, all
 * inside AppMethodBeat markers.
 */
package com.alnevia.topic.ui.adapter

import android.view.View
import app.topic.rank.list.adapter.TopicRankHost
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.TopicRankItem

class TopicRankClickListener(host: TopicRankHost, item: TopicRankItem, position: Int) :
    View.OnClickListener {

    private val host: TopicRankHost = host
    private val item: TopicRankItem = item
    private val position: Int = position

    override fun onClick(v: View?) {
        AppMethodBeat.i(107150)
        TopicRankHost.onRankItemClick(host, item, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(107150)
    }
}
