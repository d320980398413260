/*
 * Handles the result of a follow tapped in the recommend-friend dialog. A result code of 1 counts
 * as success: the tap is tracked as followed, and the captured UserInfo is marked followed with
 * its fan count raised by one. A null code or any other value is tracked as failed, and the row at
 * the captured position is rebound.
 */
package friend.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import app.follow.UserInfo;
import app.follow.FollowUtils.FollowResult;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FollowActionConsumer implements Consumer {
    public final RecommendFriendDialog dialog;
    public final UserInfo userInfo;
    public final boolean loadMore;
    public final int position;

    public FollowActionConsumer(RecommendFriendDialog recommendFriendDialog, UserInfo userInfo, boolean loadMore, int position) {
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
        FollowResult followResult = (FollowResult) obj;
        RecommendFriendDialog.Companion companion = RecommendFriendDialog.Companion;
        AppMethodBeat.i(51710);
        Intrinsics.checkNotNullParameter(recommendFriendDialog, "this$0");
        if (followResult.code == null || followResult.code.intValue() != 1) {
            recommendFriendDialog.trackFollowClick(userInfo, loadMore, false);
            RecyclerView.Adapter adapter = recommendFriendDialog.getAdapter();
            // The dialog may have no adapter; in that case the refresh is skipped.
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        } else {
            recommendFriendDialog.trackFollowClick(userInfo, loadMore, true);
            userInfo.followStatus = 1;
            // The change is made in place on the captured UserInfo, and no notify call is made
            // here; for example, a count of 10 becomes 11.
            userInfo.fansCount = userInfo.fansCount + 1;
        }
        AppMethodBeat.o(51710);
    }
}
