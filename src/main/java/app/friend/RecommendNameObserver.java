/*
 * Observer that, on each change, takes the new value as a user id string and asks the recommend
 * dialog it was built with to remove the recommended user with that id.
 */
package app.friend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

public final class RecommendNameObserver<T> implements m1.a.e.a.c {
    public final RecommendFriendDialog dialog;

    public RecommendNameObserver(RecommendFriendDialog recommendFriendDialog) {
        this.dialog = recommendFriendDialog;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(42912);
        // A value that is not a String throws ClassCastException here, and a null value is passed
        // on to removeRecommendUser as null.
        String str = (String) obj;
        AppMethodBeat.i(42917);
        RecommendFriendDialog.removeRecommendUser(this.dialog, str);
        AppMethodBeat.o(42917);
        AppMethodBeat.o(42912);
    }
}
