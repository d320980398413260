/*
 * Relays a follow tap that had to wait for login: once login succeeds, a fresh ContentItem goes to
 * the owner's listener through onFollowClick. Position and docId are read from the owner at
 * callback time. The from value comes from the item captured at construction, and the last
 * argument is fixed to true.
 */
package app.feed.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.login.LoginListener;
import app.ui.state.item.ContentItem;

import kotlin.jvm.internal.Intrinsics;

public final class AccountFollowLoginCallback implements LoginListener {
    public final CommentItemModel owner;
    public final ContentItem itemState;

    public AccountFollowLoginCallback(CommentItemModel videoItemEpoxyModel, ContentItem contentItem) {
        this.owner = videoItemEpoxyModel;
        this.itemState = contentItem;
    }

    @Override
    public final void onSuccess(int accountType, AccountInfo accountInfo) {
        AppMethodBeat.i(31018);
        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        CommentItemModel videoItemEpoxyModel = this.owner;
        ContentItem contentItem = new ContentItem(videoItemEpoxyModel.position, videoItemEpoxyModel.getUiState().docId, this.itemState.from, true);
        this.owner.getListener().onFollowClick(contentItem);
        AppMethodBeat.o(31018);
    }

    /**
     * Nothing is forwarded or logged when login fails, so the follow tap is dropped.
     */
    @Override
    public final void onFailure(int accountType) {
    }
}
