/*
 * A Dialog that tolerates a dead host: show walks the context chain through ContextWrapper base
 * contexts until it reaches an Activity, and returns without showing if none is found or it is
 * destroyed or finishing. Both show and dismiss swallow any exception thrown by the Dialog
 * implementation, so callers never see a failure from either.
 */
package app.game.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SafeDialog extends Dialog {
    public static final String TAG;

    static {
        AppMethodBeat.i(58649);
        TAG = SafeDialog.class.getName();
        AppMethodBeat.o(58649);
    }

    public SafeDialog(Context context, int i) {
        super(context, i);
    }

    @Override // android.app.Dialog
    public void dismiss() {
        AppMethodBeat.i(58642);
        try {
            // Any exception from the underlying dismiss, for example when the window is no longer
            // attached, is dropped.
            super.dismiss();
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(58642);
    }

    @Override // android.app.Dialog
    public void show() {
        AppMethodBeat.i(58634);
        AppMethodBeat.i(58646);
        Context context = getContext();
        Activity activity = null;
        // Unwrap the context until the hosting activity is found
        while (activity == null && context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                // A context that is neither an Activity nor a wrapper ends the search with no
                // activity, so the dialog is not shown.
                context = null;
            }
        }
        AppMethodBeat.o(58646);
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            AppMethodBeat.o(58634);
            return;
        }
        try {
            super.show();
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(58634);
    }
}
