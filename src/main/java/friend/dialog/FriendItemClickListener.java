/*
 * Item click handler for the recommend-friend dialog list. Each click marks the dialog as having
 * followed. If the index lies inside the adapter's data, it opens that user's profile through
 * DeepLinkRouter and reports the click with its position and recommend type, unless the click
 * comes too soon after the previous one.
 */
package friend.dialog;

import android.os.SystemClock;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import java.util.List;

import app.follow.FollowReporter;
import app.follow.UserInfo;
import com.alnevia.view.adapter.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.router.DeepLinkRouter;

public final class FriendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RecommendFriendDialog dialog;

    public FriendItemClickListener(RecommendFriendDialog recommendFriendDialog) {
        this.dialog = recommendFriendDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseRecyclerAdapter, View view, int i) {
        RecommendFriendDialog recommendFriendDialog = this.dialog;
        RecommendFriendDialog.Companion companion = RecommendFriendDialog.Companion;
        AppMethodBeat.i(51697);
        Intrinsics.checkNotNullParameter(recommendFriendDialog, "this$0");
        recommendFriendDialog.setHasFollowed(true);
        BaseQuickAdapter adapter = recommendFriendDialog.getAdapter();
        List data;
        int size;
        // A missing adapter or data list gives a size of 0, so no index passes the check below.
        if (adapter != null && (data = adapter.data) != null) {
            size = data.size();
        } else {
            size = 0;
        }
        if (size > i) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Ignore clicks that follow the previous one within 300 ms.
            if (elapsedRealtime - recommendFriendDialog.getLastTime() > 300L) {
                BaseQuickAdapter currentAdapter = recommendFriendDialog.getAdapter();
                if (currentAdapter != null) {
                    List items = currentAdapter.data;
                    if (items != null) {
                        UserInfo userInfo = (UserInfo) items.get(i);
                        if (userInfo != null) {
                            DeepLinkRouter.openUserProfile(userInfo.userId, userInfo.nickname, userInfo.icon, "feed_friend_list", userInfo.friendType);
                            FollowReporter.INSTANCE.reportClickFriendWindow("feed", "info", "feed", i, String.valueOf(userInfo.recommendType));
                        }
                    }
                }
            }
            // The last time is stored on every in-range click, even an ignored one, so taps 250 ms
            // apart keep being dropped. For example, with the last click at 1000, a tap at 1250 is
            // ignored and becomes the last one; a tap at 1600, 350 ms later, opens the profile.
            recommendFriendDialog.setLastTime(elapsedRealtime);
        }
        AppMethodBeat.o(51697);
    }
}
