/*
 * Handles the server reply to a follow request from the recommend-friend dialog, using the same
 * dialog, position, user and follow-all flag as the error path. A reply counts as success only
 * when its code is exactly 1. A null code or any other value is handled like a failure.
 */
package app.friend;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import app.follow.FollowService;
import app.follow.UserInfo;

import io.reactivex.functions.Consumer;

public final class FollowResultConsumer<T> implements Consumer {
    public final RecommendFriendDialog $dialog;
    public final int $position;
    public final UserInfo $item;
    public final boolean $followAll;

    public FollowResultConsumer(RecommendFriendDialog recommendFriendDialog, int i, UserInfo userInfo, boolean z) {
        this.$dialog = recommendFriendDialog;
        this.$position = i;
        this.$item = userInfo;
        this.$followAll = z;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(42678);
        FollowService.FollowResult followResult = (FollowService.FollowResult) obj;
        AppMethodBeat.i(42681);
        Integer num = followResult.code;
        // On failure the row is redrawn from its unchanged item. On success the item is edited in
        // place and the adapter is not notified here.
        if (num == null || num.intValue() != 1) {
            RecommendFriendDialog.trackFollowEvent(this.$dialog, this.$item, this.$followAll, false);
            RecyclerView.Adapter adapter = this.$dialog.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(this.$position);
            }
        } else {
            RecommendFriendDialog.trackFollowEvent(this.$dialog, this.$item, this.$followAll, true);
            UserInfo userInfo = this.$item;
            userInfo.followStatus = 1;
            // Example: a user with 10 fans ends with followStatus 1 and 11 fans.
            userInfo.fansCount++;
        }
        AppMethodBeat.o(42681);
        AppMethodBeat.o(42678);
    }
}
