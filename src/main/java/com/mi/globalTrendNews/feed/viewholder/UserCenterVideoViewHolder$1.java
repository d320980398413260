/*
 * Click listener bound to one UserCenterVideoItem. On click it posts a "delete_video" RxEvent
 * carrying item.video on the shared EventBus, then records the click for analytics. Whatever
 * deletion follows is up to the subscribers of that event.
 */
package com.mi.globalTrendNews.feed.viewholder;

import android.view.View;

import com.mi.globalTrendNews.feed.item.UserCenterVideoItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import lib.core.event.EventBus;
import lib.core.event.RxEvent;

public class UserCenterVideoViewHolder$1 implements View.OnClickListener {
    public final UserCenterVideoItem item;

    public UserCenterVideoViewHolder$1(UserCenterVideoItem item) {
        this.item = item;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        EventBus.getInstance().bus.post(new RxEvent("delete_video", this.item.video));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
