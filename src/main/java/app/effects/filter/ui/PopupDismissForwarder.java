/*
 * Passes a popup's dismiss event on to whichever listener the owning FilterPopupWindow holds at
 * the moment of dismissal.
 */
package app.effects.filter.ui;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Forwards the popup dismiss event to the listener set on FilterPopupWindow.
 */
public final class PopupDismissForwarder implements PopupWindow.OnDismissListener {
    public final FilterPopupWindow owner;

    public PopupDismissForwarder(FilterPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        AppMethodBeat.i(37204);
        // The delegate is read at dismiss time, not at construction, so a listener set or replaced
        // on the owner later still gets the event; when it is null, nothing is notified.
        PopupWindow.OnDismissListener delegate = owner.dismissListener;
        if (delegate != null) delegate.onDismiss();
        AppMethodBeat.o(37204);
    }
}
