/*
 * Popup dismiss callback that relays the dismissal to the StickerDialog's own dismissListener.
 * That listener is read at dismiss time, and nothing is relayed when it is null.
 */
package bratatro.ui;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPopupDismissListener implements PopupWindow.OnDismissListener {
    public final StickerDialog owner;

    public StickerPopupDismissListener(StickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        StickerDialog owner = this.owner;
        AppMethodBeat.i(44777);
        Intrinsics.checkNotNullParameter(owner, "this$0");
        PopupWindow.OnDismissListener onDismissListener = owner.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        AppMethodBeat.o(44777);
    }
}
