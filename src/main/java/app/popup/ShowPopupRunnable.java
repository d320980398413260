/*
 * A Runnable that shows an ActivityPopupWindow below an anchor view when it runs, and skips the
 * show if the popup reports that its context is no longer alive.
 */
package app.popup;

import android.content.Context;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DisplayUtils;

public final class ShowPopupRunnable implements Runnable {
    public final ActivityPopupWindow popup;
    public final Context context;
    public final View anchor;

    public ShowPopupRunnable(ActivityPopupWindow popup, Context context, View view) {
        this.popup = popup;
        this.context = context;
        this.anchor = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(34157);
        if (!popup.isActivityAlive(context)) {
            AppMethodBeat.o(34157);
            return;
        }
        // The x offset is minus 3dp in pixels, which shifts the popup left of the anchor's left
        // edge. A y offset of 0 places it directly below the anchor.
        this.popup.showAsDropDown(this.anchor, -DisplayUtils.dpToPx(this.context, 3), 0);
        AppMethodBeat.o(34157);
    }
}
