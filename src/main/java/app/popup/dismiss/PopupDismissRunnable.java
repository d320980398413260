/*
 * Closes a FavoritePopup when run, but only if the popup's context is an Activity that is neither
 * finishing nor destroyed. In every other case it does nothing.
 */
package app.popup.dismiss;

import android.app.Activity;
import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissRunnable implements Runnable {
    public final FavoritePopup popup;

    public PopupDismissRunnable(FavoritePopup favoritePopup) {
        this.popup = favoritePopup;
    }

    @Override
    public final void run() {
        boolean notFinishing;
        boolean notDestroyed;
        AppMethodBeat.i(39972);
        FavoritePopup favoritePopup = this.popup;
        Intrinsics.checkNotNullParameter(favoritePopup, "this$0");
        Context context = favoritePopup.getContext();
        Activity activity = null;
        Activity contextActivity = context instanceof Activity ? (Activity) context : null;
        // A context that is not an Activity counts the same as a finishing one, so such a popup is
        // never closed here.
        if (contextActivity == null || contextActivity.isFinishing()) {
            notFinishing = false;
        } else {
            notFinishing = true;
        }
        // Only dismiss while the hosting activity is still alive
        if (notFinishing) {
            Context currentContext = favoritePopup.getContext();
            if (currentContext instanceof Activity) {
                activity = (Activity) currentContext;
            }
            // The second check needs both conditions to pass: an Activity that is not finishing is
            // still skipped once isDestroyed reports true.
            if (activity == null || activity.isDestroyed()) {
                notDestroyed = false;
            } else {
                notDestroyed = true;
            }
            if (notDestroyed) {
                favoritePopup.dismiss();
            }
        }
        AppMethodBeat.o(39972);
    }
}
