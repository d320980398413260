/*
 * Holds a popup window and dims or restores the host activity's window around it. Callers dim the
 * screen through setWindowAlpha while the popup is up, and PopupDismissListener sets the alpha
 * back to 1.0 when it closes.
 */
package app.dislike;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DislikePopup {
    public PopupWindow popupWindow;

    public DislikePopup() {
    }

    public void dismiss() {
        AppMethodBeat.i(32513);
        // Does nothing when no popup is set or it is already hidden, so repeated calls have no
        // effect.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        AppMethodBeat.o(32513);
    }

    public final void setWindowAlpha(Context context, float f) {
        AppMethodBeat.i(32536);
        // A context that is not an activity has no window to change, so nothing happens.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = f;
            // Only the exact value 1.0 clears FLAG_DIM_BEHIND; any other value, such as 0.5, sets
            // it.
            if (f == 1.0f) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(attributes);
        }
        AppMethodBeat.o(32536);
    }
}
