/*
 * Error handler for a follow request from the recommend-friend dialog, matching the failure branch
 * of FollowActionConsumer. The throwable itself is not used. The tap is tracked as not followed
 * with the captured load-more flag. The row at the captured position is rebound, so it is drawn
 * again from a UserInfo that this path does not modify.
 */
package friend.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import app.follow.UserInfo;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowErrorConsumer implements Consumer {
    public final RecommendFriendDialog dialog;
    public final UserInfo userInfo;
    public final boolean loadMore;
    public final int position;

    public FollowErrorConsumer(RecommendFriendDialog recommendFriendDialog, UserInfo userInfo, boolean loadMore, int position) {
        this.dialog = recommendFriendDialog;
        this.userInfo = userInfo;
        this.loadMore = loadMore;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        RecommendFriendDialog recommendFriendDialog = this.dialog;
        UserInfo userInfo = this.userInfo;
        boolean loadMore = this.loadMore;
        int position = this.position;
        Throwable th = (Throwable) obj;
        RecommendFriendDialog.Companion companion = RecommendFriendDialog.Companion;
        AppMethodBeat.i(51714);
        Intrinsics.checkNotNullParameter(recommendFriendDialog, "this$0");
        recommendFriendDialog.trackFollowClick(userInfo, loadMore, false);
        RecyclerView.Adapter adapter = recommendFriendDialog.getAdapter();
        // With no adapter attached, the tracking still happens but no row is refreshed.
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        AppMethodBeat.o(51714);
    }
}
