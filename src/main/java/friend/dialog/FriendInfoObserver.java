/*
 * Event-bus listener that drops a user from the recommend-friend dialog when a UserInfo change is
 * published, passing its user id to removeUserById.
 */
package friend.dialog;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import app.follow.UserInfo;
import kotlin.jvm.internal.Intrinsics;
import common.core.event.EventBus;

public final class FriendInfoObserver implements EventBus.ChangeListener {
    public final RecommendFriendDialog dialog;

    public FriendInfoObserver(RecommendFriendDialog recommendFriendDialog) {
        this.dialog = recommendFriendDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        RecommendFriendDialog recommendFriendDialog = this.dialog;
        UserInfo userInfo = (UserInfo) obj;
        RecommendFriendDialog.Companion companion = RecommendFriendDialog.Companion;
        AppMethodBeat.i(51716);
        Intrinsics.checkNotNullParameter(recommendFriendDialog, "this$0");
        // A null payload is ignored; the cast above throws ClassCastException if the event carries
        // anything other than a UserInfo.
        if (userInfo != null) {
            recommendFriendDialog.removeUserById(userInfo.userId);
        }
        AppMethodBeat.o(51716);
    }
}
