/*
 * Handles a tap on the follow button of a recommended-user row. It reads the row's position at
 * click time, then, only on wifi with a valid position and a non-empty user id, tracks a follow
 * click and either follows at once through the adapter when logged in or starts a login flow. That
 * login flow gets a FollowLoginCallback holding the same adapter, user id, info and button. The
 * nested AppMethodBeat enter/exit markers are paired on every branch, and the Sensors click report
 * runs on all paths.
 */
package com.alnevia.topic.ui.adapter;

import android.content.Context;
import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.account.AccountManager2;
import app.discover.follow.FollowLoginCallback;
import app.discover.follow.TopicRecommendUserAdapter;
import app.discover.DiscoverTracker;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Captures the button, adapter, user info and holder at bind time, so a click acts on the row as
 * it was bound while the position is still read fresh.
 */
public final class TopicRecommendUserAdapter$convert$$inlined$let$lambda$1 implements View.OnClickListener {
    public final FollowButton followButton;
    public final TopicRecommendUserAdapter adapter;
    public final TopicRecommendUserInfo userInfo;
    public final BaseQuickViewHolder viewHolder;

    public TopicRecommendUserAdapter$convert$$inlined$let$lambda$1(FollowButton followButton, TopicRecommendUserAdapter topicRecommendUserAdapter, TopicRecommendUserInfo topicRecommendUserInfo, BaseQuickViewHolder baseQuickViewHolder) {
        this.followButton = followButton;
        this.adapter = topicRecommendUserAdapter;
        this.userInfo = topicRecommendUserInfo;
        this.viewHolder = baseQuickViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(29853);
        TopicRecommendUserAdapter topicRecommendUserAdapter = this.adapter;
        TopicRecommendUserInfo topicRecommendUserInfo = this.userInfo;
        // Read at click time rather than bind time, so it follows rows that have moved; it is
        // negative (NO_POSITION) while the row is being removed or is not yet laid out.
        int adapterPosition = this.viewHolder.getAdapterPosition();
        FollowButton followButton = this.followButton;
        AppMethodBeat.i(29945);
        // Throws a NullPointerException before any toast, tracking or follow if the captured
        // adapter is null.
        Objects.requireNonNull(topicRecommendUserAdapter);
        AppMethodBeat.i(29909);
        // Off wifi, only a net_gardanex toast is shown: nothing is tracked and no follow is sent. The
        // click is still reported at the end.
        if (!NetCheckUtils.isWifi()) {
            AppUtilsKt.showShortToastRes(R.string.net_gardanex);
            AppMethodBeat.o(29909);
        } else if (adapterPosition < 0) {
            AppMethodBeat.o(29909);
        } else {
            String userId = topicRecommendUserInfo.getUserId();
            // An empty user id skips both tracking and the follow, but the click is still reported
            // below.
            if (userId.length() > 0) {
                // Tracked positions are 1-based: the row at adapter position 0 is sent as "1".
                DiscoverTracker.INSTANCE.trackRecommendClick(String.valueOf(adapterPosition + 1), "follow");
                AccountManager2 accountManager2 = AccountManager2.Holder.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(accountManager2, "TrendNewsAccountManager.getInstance()");
                if (accountManager2.isLoggedIn()) {
                    topicRecommendUserAdapter.followUser(userId, topicRecommendUserInfo, followButton, false);
                } else {
                    Context context = topicRecommendUserAdapter.context;
                    // The login prompt text comes from the adapter's context resources, so that
                    // context must be non-null here.
                    accountManager2.startLoginWithFollow(context, "discover_rank_follow", context.getResources().getString(R.string.login_desc_follow), "discover", 0, new FollowLoginCallback(topicRecommendUserAdapter, userId, topicRecommendUserInfo, followButton));
                }
            }
            AppMethodBeat.o(29909);
        }
        AppMethodBeat.o(29945);
        // Runs after every branch, including the early exits for no wifi or no position.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(29853);
    }
}
