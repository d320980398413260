/*
 * Event-bus listener that removes a user from the recommend-friend dialog by id, with the payload
 * being the user id string.
 */
package friend.dialog;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import kotlin.jvm.internal.Intrinsics;
import common.core.event.EventBus;

public final class RecommendKeywordObserver implements EventBus.ChangeListener {
    public final RecommendFriendDialog dialog;

    public RecommendKeywordObserver(RecommendFriendDialog recommendFriendDialog) {
        this.dialog = recommendFriendDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        RecommendFriendDialog recommendFriendDialog = this.dialog;
        RecommendFriendDialog.Companion companion = RecommendFriendDialog.Companion;
        AppMethodBeat.i(51718);
        Intrinsics.checkNotNullParameter(recommendFriendDialog, "this$0");
        // No null check is made here, so a null payload goes straight to removeUserById; a payload
        // that is not a String fails the cast.
        recommendFriendDialog.removeUserById((String) obj);
        AppMethodBeat.o(51718);
    }
}
