/*
 * Click listener bound to one StaggeredVideoItem. On click it posts a "delete_video" RxEvent
 * carrying item.video on the shared EventBus, then records the click for analytics. Whatever
 * deletion follows is up to the subscribers of that event.
 */
package com.mi.globalTrendNews.feed.viewholder;

import android.view.View;

import com.mi.globalTrendNews.feed.item.StaggeredVideoItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import lib.core.event.EventBus;
import lib.core.event.RxEvent;

public class StaggeredFlowVideoViewHolder$1 implements View.OnClickListener {
    public final StaggeredVideoItem item;

    public StaggeredFlowVideoViewHolder$1(StaggeredVideoItem item) {
        this.item = item;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        EventBus.getInstance().bus.post(new RxEvent("delete_video", this.item.video));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
