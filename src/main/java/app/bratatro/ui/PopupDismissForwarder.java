/*
 * Relays a PopupWindow dismissal to whichever listener the StickerPopupWindow holds in its
 * dismissListener field.
 */
package app.bratatro.ui;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PopupDismissForwarder implements PopupWindow.OnDismissListener {
    public final StickerPopupWindow popupWindow;

    public PopupDismissForwarder(StickerPopupWindow stickerPopupWindow) {
        this.popupWindow = stickerPopupWindow;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        AppMethodBeat.i(35757);
        // The field is read at dismiss time, so a listener set or cleared after construction still
        // applies; a null listener makes this a no-op.
        PopupWindow.OnDismissListener listener = this.popupWindow.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
        AppMethodBeat.o(35757);
    }
}
