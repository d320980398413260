/*
 * Receives button events from the blacklist confirm dialog that ShareDialog builds. Confirming
 * posts the stored blacklist type on the "blacklist_action" EventBus channel and records a block
 * or unblock click. Cancelling records a cancel click. onShow and onHide only forward to onRetry
 * and onEmpty, and onError does nothing.
 */
package app.share;

import app.feed.callback.FeedActions;

import app.blacklist.BlacklistTracker;

import common.core.event.EventBus;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class BlacklistDialogCallback implements FeedActions, app.ui.listener.StateListener {
    public final int blacklistType;
    public final boolean unblock;

    /**
     * The ShareDialog argument is not stored; only the type and the unblock flag are kept.
     */
    public BlacklistDialogCallback(ShareDialog shareDialog, int blacklistType, boolean unblock) {
        this.blacklistType = blacklistType;
        this.unblock = unblock;
    }

    @Override
    public void onRetry() {
        AppMethodBeat.i(22062);
        EventBus.getInstance().with("blacklist_action").postValue(blacklistType);
        BlacklistTracker.instance.reportBlacklistButtonClick(unblock ? "unblock" : "block");
        AppMethodBeat.o(22062);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {
        AppMethodBeat.i(22064);
        BlacklistTracker.instance.reportBlacklistButtonClick("cancel");
        AppMethodBeat.o(22064);
    }

    // CommonDialogFragment buttons: positive confirms (onRetry), negative cancels (onEmpty).
    @Override
    public void onShow() {
        onRetry();
    }

    @Override
    public void onHide() {
        onEmpty();
    }
}
