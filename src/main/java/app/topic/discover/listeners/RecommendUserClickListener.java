/*
 * Opens the profile of a tapped recommended user through the deep link router. It passes the
 * user's id, nickname and icon with the discover_recommend source. It then tracks a portrait click
 * and reports the view to the analytics auto-tracker.
 */
package app.topic.discover.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.discover.topic.DiscoverTracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.router.DeepLinkRouter;

public final class RecommendUserClickListener implements View.OnClickListener {
    public final TopicRecommendUserInfo userInfo;
    public final BaseQuickViewHolder holder;

    public RecommendUserClickListener(TopicRecommendUserInfo topicRecommendUserInfo, BaseQuickViewHolder baseQuickViewHolder) {
        this.userInfo = topicRecommendUserInfo;
        this.holder = baseQuickViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TopicRecommendUserInfo topicRecommendUserInfo = this.userInfo;
        RecyclerView.ViewHolder viewHolder = this.holder;
        AppMethodBeat.i(40005);
        DeepLinkRouter.openProfile(topicRecommendUserInfo.getUserId(), topicRecommendUserInfo.getNickName(), topicRecommendUserInfo.getIcon(), "discover_recommend");
        // The position is read at click time and made one-based, so adapter position 2 is tracked
        // as "3", and an unbound holder's -1 becomes "0".
        DiscoverTracker.instance.trackRecommendClick(String.valueOf(viewHolder.getAdapterPosition() + 1), "portrait");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40005);
    }
}
