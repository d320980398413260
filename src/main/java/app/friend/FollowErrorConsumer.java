/*
 * Handles a failed follow request from the recommend-friend dialog by recording the follow as
 * unsuccessful and redrawing the affected row. The dialog, row position, user and follow-all flag
 * are all fixed when the consumer is built.
 */
package app.friend;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import app.follow.UserInfo;

import io.reactivex.functions.Consumer;

public final class FollowErrorConsumer<T> implements Consumer {
    public final RecommendFriendDialog $dialog;
    public final int $position;
    public final UserInfo $item;
    public final boolean $followAll;

    public FollowErrorConsumer(RecommendFriendDialog recommendFriendDialog, int i, UserInfo userInfo, boolean z) {
        this.$dialog = recommendFriendDialog;
        this.$position = i;
        this.$item = userInfo;
        this.$followAll = z;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(42738);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(42744);
        RecommendFriendDialog.trackFollowEvent(this.$dialog, this.$item, this.$followAll, false);
        RecyclerView.Adapter adapter = this.$dialog.adapter;
        // The dialog's adapter may be null, and then only the event is tracked.
        if (adapter != null) {
            adapter.notifyItemChanged(this.$position);
        }
        AppMethodBeat.o(42744);
        AppMethodBeat.o(42738);
    }
}
