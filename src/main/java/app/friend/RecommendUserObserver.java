/*
 * Observer that, on each change, takes the new value as a UserInfo and asks the recommend dialog
 * it was built with to remove that user from its recommendations, matched by userId.
 */
package app.friend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import app.follow.UserInfo;

public final class RecommendUserObserver<T> implements m1.a.e.a.c {
    public final RecommendFriendDialog dialog;

    public RecommendUserObserver(RecommendFriendDialog recommendFriendDialog) {
        this.dialog = recommendFriendDialog;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(42725);
        UserInfo userInfo = (UserInfo) obj;
        AppMethodBeat.i(42728);
        // A null user is ignored. A non-UserInfo value throws ClassCastException at the cast
        // above.
        if (userInfo != null) {
            RecommendFriendDialog.removeRecommendUser(this.dialog, userInfo.userId);
        }
        AppMethodBeat.o(42728);
        AppMethodBeat.o(42725);
    }
}
