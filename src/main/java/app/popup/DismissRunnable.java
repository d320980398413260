/*
 * Hides the given SharePopup's window when run, but only if that window is currently showing.
 */
package app.popup;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DismissRunnable implements Runnable {
    public final SharePopup popup;

    public DismissRunnable(SharePopup sharePopup) {
        this.popup = sharePopup;
    }

    @Override
    public void run() {
        AppMethodBeat.i(23013);
        SharePopup sharePopup = this.popup;
        AppMethodBeat.i(23069);
        // Any exception from the check or the dismiss is printed rather than rethrown, so run()
        // itself never throws.
        try {
            if (sharePopup.window.isShowing()) {
                sharePopup.window.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(23069);
        AppMethodBeat.o(23013);
    }
}
