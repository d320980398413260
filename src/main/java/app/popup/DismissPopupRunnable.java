/*
 * A Runnable that closes an ActivityPopupWindow when it runs, but only while the popup reports
 * that its context is still alive. It keeps the popup and context given at construction.
 */
package app.popup;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DismissPopupRunnable implements Runnable {
    public final ActivityPopupWindow popup;
    public final Context context;

    public DismissPopupRunnable(ActivityPopupWindow activityPopupWindow, Context context) {
        this.popup = activityPopupWindow;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(34141);
        // When isActivityAlive is false, the method closes its trace marker and returns without
        // touching the popup.
        if (!popup.isActivityAlive(context)) {
            AppMethodBeat.o(34141);
            return;
        }
        this.popup.dismiss();
        AppMethodBeat.o(34141);
    }
}
