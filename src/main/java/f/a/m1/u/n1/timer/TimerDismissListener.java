/*
 * Forwards the popup's dismiss event to TimerListener.onDismiss; TimerPopupWindow installs it only
 * when a listener was given, so the field is non-null there.
 */
package f.a.m1.u.n1.timer;

import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TimerDismissListener implements PopupWindow.OnDismissListener {
    public final TimerPopupWindow.TimerListener listener;

    public TimerDismissListener(TimerPopupWindow.TimerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        AppMethodBeat.i(35044);
        listener.onDismiss();
        AppMethodBeat.o(35044);
    }
}
