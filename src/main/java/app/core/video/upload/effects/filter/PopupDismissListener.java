/*
 * Passes a PopupWindow's dismiss event on to the dismiss listener stored in a CaptionStateHolder.
 * The holder's field is read when the dismiss happens, so a listener set after this object was
 * built is still called.
 */
package app.core.video.upload.effects.filter;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final CaptionStateHolder owner;

    public PopupDismissListener(CaptionStateHolder captionStateHolder) {
        this.owner = captionStateHolder;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        CaptionStateHolder captionStateHolder = this.owner;
        AppMethodBeat.i(46169);
        Intrinsics.checkNotNullParameter(captionStateHolder, "this$0");
        // A null dismissListener means the dismiss is dropped and nothing else happens.
        PopupWindow.OnDismissListener onDismissListener = captionStateHolder.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        AppMethodBeat.o(46169);
    }
}
