/*
 * Runs when the dislike popup closes: it restores the activity window to full opacity and then
 * notifies the optional ReportListener.
 */
package app.dislike;

import android.content.Context;
import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.dislike.DislikeManager;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DislikePopup popup;
    public final Context context;
    public final DislikeManager.ReportListener dismissListener;

    public PopupDismissListener(DislikePopup dislikePopup, Context context, DislikeManager.ReportListener listener) {
        this.popup = dislikePopup;
        this.context = context;
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss() {
        AppMethodBeat.i(32571);
        AppMethodBeat.i(32548);
        // Alpha 1.0 also clears the dim-behind flag, which undoes any dimming set earlier through
        // setWindowAlpha.
        this.popup.setWindowAlpha(this.context, 1.0f);
        AppMethodBeat.o(32548);
        DislikeManager.ReportListener dismissListener = this.dismissListener;
        // When no listener was given, the callback is skipped.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        AppMethodBeat.o(32571);
    }
}
