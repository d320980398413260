/*
 * Handles the follow button on a recommended user row in the discover list. With no network the
 * tap only shows a toast, and with no adapter position it does nothing. Otherwise a user with a
 * non-empty id is tracked as a follow click. If logged in, the user is followed at once; if not, a
 * login flow starts with a FollowLoginCallback holding the same adapter, id, item and button.
 * Every path ends by reporting the view to the analytics auto-tracker.
 */
package app.topic.discover.listeners;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.account.AccountManager2;
import app.discover.topic.DiscoverTracker;
import app.util.CoroutineUtils;
import app.util.NetworkCheckUtil;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendFollowClickListener implements View.OnClickListener {
    public final RecommendUserAdapter adapter;
    public final TopicRecommendUserInfo userInfo;
    /**
     * The position is read from this holder at click time, not at construction, so it reflects
     * moves or removals since binding.
     */
    public final BaseQuickViewHolder holder;
    public final FollowButton followButton;

    public RecommendFollowClickListener(RecommendUserAdapter recommendUserAdapter, TopicRecommendUserInfo topicRecommendUserInfo, BaseQuickViewHolder baseQuickViewHolder, FollowButton followButton) {
        this.adapter = recommendUserAdapter;
        this.userInfo = topicRecommendUserInfo;
        this.holder = baseQuickViewHolder;
        this.followButton = followButton;
    }

    @Override
    public final void onClick(View view) {
        RecommendUserAdapter recommendUserAdapter = this.adapter;
        TopicRecommendUserInfo topicRecommendUserInfo = this.userInfo;
        RecyclerView.ViewHolder viewHolder = this.holder;
        FollowButton followButton = this.followButton;
        AppMethodBeat.i(39998);
        Intrinsics.checkNotNullParameter(recommendUserAdapter, "this$0");
        Intrinsics.checkNotNullParameter(followButton, "$followButton");
        // getAdapterPosition returns NO_POSITION (-1) when the holder no longer maps to an item,
        // and the branch below treats that as a no-op.
        int adapterPosition = viewHolder.getAdapterPosition();
        boolean z = false;
        // The inner trace section wraps the follow logic, and each branch closes it before the
        // outer section ends.
        AppMethodBeat.i(39955);
        if (!NetworkCheckUtil.hasNetwork()) {
            CoroutineUtils.showToastRes(R.string.net_gardanex);
            AppMethodBeat.o(39955);
        } else if (adapterPosition < 0) {
            AppMethodBeat.o(39955);
        } else {
            String userId = topicRecommendUserInfo.getUserId();
            // An empty id skips both tracking and following, but the click is still reported
            // below.
            if (userId.length() > 0) {
                z = true;
            }
            if (z) {
                // Positions are reported one-based: adapter position 0 is tracked as "1", and
                // position 4 as "5".
                DiscoverTracker.instance.trackRecommendClick(String.valueOf(adapterPosition + 1), "follow");
                AccountManager2 instance = AccountManager2.getInstance();
                if (instance.isLoggedIn()) {
                    recommendUserAdapter.followUser(userId, topicRecommendUserInfo, followButton, false);
                } else {
                    Context context = recommendUserAdapter.getContext();
                    instance.login(context, "discover_rank_follow", context.getResources().getString(R.string.login_desc_follow), "discover", 0, new FollowLoginCallback(recommendUserAdapter, userId, topicRecommendUserInfo, followButton));
                }
            }
            AppMethodBeat.o(39955);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(39998);
    }
}
