/*
 * Listens for the login result that must come before a favorite action. On success it calls
 * toggleFavorite on the stored view with the stored topic. On failure it only logs the account
 * type, so the favorite action is not carried out. The view and topic are fixed at construction,
 * so each login attempt needs its own instance bound to the topic in question.
 */
package app.topic.favorite;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.view.FavoriteView;

import app.account.AccountInfo;

import app.account.login.LoginListener;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class FavoriteLoginCallback implements LoginListener {
    public final FavoriteView favoriteView;
    public final Topic topic;

    public FavoriteLoginCallback(FavoriteView favoriteView, Topic topic) {
        this.favoriteView = favoriteView;
        this.topic = topic;
    }

    @Override
    public void onFailure(int i) {
        AppMethodBeat.i(29931);
        LogRecorder.d(6, "FavoriteView", "checkLogin()->onLoginError()->accountType=" + i);
        AppMethodBeat.o(29931);
    }

    @Override
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(29925);
        Intrinsics.e(accountInfo, "accountInfo");
        AppMethodBeat.i(30009);
        this.favoriteView.toggleFavorite(this.topic);
        AppMethodBeat.o(30009);
        AppMethodBeat.o(29925);
    }
}
