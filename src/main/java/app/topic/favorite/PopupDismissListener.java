/*
 * Cancels the popup's pending auto-dismiss runnable whenever the popup is dismissed, by any path.
 * This stops the delayed task from running later against a popup that is already closed.
 */
package app.topic.favorite;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.MainHandler;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final FavoredPopup popup;

    public PopupDismissListener(FavoredPopup favoredPopup) {
        this.popup = favoredPopup;
    }

    @Override
    public final void onDismiss() {
        AppMethodBeat.i(29907);
        MainHandler.removeCallbacks(this.popup.dismissRunnable);
        AppMethodBeat.o(29907);
    }
}
