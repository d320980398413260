package app.alteno.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.alteno.share.AltenoShareDialog;

import app.feed.callback.FeedActions;

/**
 * Adapts FeedActions callbacks to the share dialog's check buttons: onRetry reports a "share"
 * check click, onEmpty dismisses the dialog and then reports "cancel", and onError does nothing.
 */
public final class ShareDialogCallback implements FeedActions {
    public final AltenoShareDialog dialog;

    public ShareDialogCallback(AltenoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override // app.feed.callback.FeedActions
    public void onRetry() {
        AppMethodBeat.i(38287);
        AltenoTracker.INSTANCE.reportClickCheck("share");
        AppMethodBeat.o(38287);
    }

    @Override // app.feed.callback.FeedActions
    public void onEmpty() {
        AppMethodBeat.i(38291);
        AppMethodBeat.i(38314);
        // Dismisses without the saved-state check, so closing still works after the host has saved
        // its instance state.
        this.dialog.dismissAllowingStateLoss();
        AppMethodBeat.o(38314);
        AltenoTracker.INSTANCE.reportClickCheck("cancel");
        AppMethodBeat.o(38291);
    }

    @Override // app.feed.callback.FeedActions
    public void onError() {
        AppMethodBeat.i(38297);
        AppMethodBeat.o(38297);
    }
}
