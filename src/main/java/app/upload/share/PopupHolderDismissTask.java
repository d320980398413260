/*
 * Runnable that dismisses a WillSharePopup's window if it is currently showing.
 */
package app.upload.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public class PopupHolderDismissTask implements Runnable {
    public final WillSharePopup popupHolder;

    public PopupHolderDismissTask(WillSharePopup popupHolder) {
        this.popupHolder = popupHolder;
    }

    @Override
    public void run() {
        AppMethodBeat.i(33038);
        WillSharePopup popupHolder = this.popupHolder;
        Objects.requireNonNull(popupHolder);
        AppMethodBeat.i(33120);
        // Any exception from isShowing or dismiss is caught and printed, so the posted task never
        // throws into the thread that runs it.
        try {
            if (popupHolder.popupWindow.isShowing()) {
                popupHolder.popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(33120);
        AppMethodBeat.o(33038);
    }
}
