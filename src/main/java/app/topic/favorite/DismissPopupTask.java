/*
 * Dismisses a favored popup only while its context is an Activity that is neither finishing nor
 * destroyed. With a non-Activity context it does nothing.
 */
package app.topic.favorite;

import android.app.Activity;
import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DismissPopupTask implements Runnable {
    public final FavoredPopup popup;

    public DismissPopupTask(FavoredPopup favoredPopup) {
        this.popup = favoredPopup;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(29899);
        Context context = this.popup.context;
        Activity activity = null;
        if (!(context instanceof Activity)) {
            context = null;
        }
        Activity activity2 = (Activity) context;
        if (activity2 != null && !activity2.isFinishing()) {
            Context context2 = this.popup.context;
            if (context2 instanceof Activity) {
                activity = (Activity) context2;
            }
            Activity activity3 = activity;
            // The context is read and cast again here. Dismiss runs only when both the finishing
            // check and the destroyed check pass.
            if (activity3 != null && !activity3.isDestroyed()) {
                this.popup.dismiss();
            }
        }
        AppMethodBeat.o(29899);
    }
}
