/*
 * Replays a like tap after login. On success it builds a ConditionItem from several sources: the
 * owner's current position and docId, and the pageSource in the owner's view data. The condition
 * and x, y come from the item captured at construction, and the last argument is fixed to true.
 * The result goes to the listener's onLikeClick.
 */
package app.feed.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.login.LoginListener;
import app.ui.state.item.ConditionItem;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class LikeLoginCallback implements LoginListener {
    public final CommentItemModel owner;
    public final ConditionItem itemState;

    public LikeLoginCallback(CommentItemModel videoItemEpoxyModel, ConditionItem conditionItem) {
        this.owner = videoItemEpoxyModel;
        this.itemState = conditionItem;
    }

    @Override
    public final void onSuccess(int accountType, AccountInfo accountInfo) {
        AppMethodBeat.i(31073);
        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        CommentItemModel videoItemEpoxyModel = this.owner;
        ConditionItem conditionItem = new ConditionItem(videoItemEpoxyModel.position, videoItemEpoxyModel.getUiState().docId, CommentItemModel.getViewData(this.owner).pageSource, this.itemState.condition, this.itemState.x, this.itemState.y, true);
        this.owner.getListener().onLikeClick(conditionItem);
        AppMethodBeat.o(31073);
    }

    @Override
    public final void onFailure(int accountType) {
        AppMethodBeat.i(31077);
        // Failure only logs the account type; the like is not forwarded.
        LogRecorder.d(6, "VideoItemEpoxyModel", "checkLoginLike, onLoginError, accountType:" + accountType);
        AppMethodBeat.o(31077);
    }
}
