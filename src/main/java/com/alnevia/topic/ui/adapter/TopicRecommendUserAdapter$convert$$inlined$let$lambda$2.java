/*
 * Opens the account page of a recommended user when the portrait in its row is tapped. It then
 * tracks the click as "portrait" with the row's 1-based position and reports the view click to
 * Sensors.
 */
package com.alnevia.topic.ui.adapter;

import app.download.task.AppUtils;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.discover.DiscoverTracker;

public final class TopicRecommendUserAdapter$convert$$inlined$let$lambda$2 implements View.OnClickListener {
    public final TopicRecommendUserInfo userInfo;
    public final BaseQuickViewHolder viewHolder;

    public TopicRecommendUserAdapter$convert$$inlined$let$lambda$2(TopicRecommendUserInfo topicRecommendUserInfo, BaseQuickViewHolder baseQuickViewHolder) {
        this.userInfo = topicRecommendUserInfo;
        this.viewHolder = baseQuickViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(29839);
        // Passes the captured user's id, nickname and icon, with "discover_recommend" as the
        // source.
        AppUtils.navigateToAccountPageNoType(this.userInfo.getUserId(), this.userInfo.getNickName(), this.userInfo.getIcon(), "discover_recommend");
        // The position is read at click time and shifted by one; a row with no position (-1) is
        // sent as "0".
        DiscoverTracker.INSTANCE.trackRecommendClick(String.valueOf(this.viewHolder.getAdapterPosition() + 1), "portrait");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(29839);
    }
}
