package app.popup.dismiss;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.MainHandler;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final FavoritePopup popup;

    public PopupDismissListener(FavoritePopup favoritePopup) {
        this.popup = favoritePopup;
    }

    @Override
    public final void onDismiss() {
        AppMethodBeat.i(39984);
        FavoritePopup favoritePopup = this.popup;
        Intrinsics.checkNotNullParameter(favoritePopup, "this$0");
        // Runs on every close of the popup, not only the timed one, so dismissTask is handed to
        // MainHandler.cancel each time.
        MainHandler.cancel(favoritePopup.dismissTask);
        AppMethodBeat.o(39984);
    }
}
