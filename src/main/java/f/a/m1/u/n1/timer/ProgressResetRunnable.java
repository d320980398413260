/*
 * Posted by TimerPopupWindow's constructor to the content view's queue; when it runs it sets the
 * mark progress to 1.0, and does nothing if that view was not found in the layout.
 */
package f.a.m1.u.n1.timer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.MarkProgress;

public final class ProgressResetRunnable implements Runnable {
    public final TimerPopupWindow popup;

    public ProgressResetRunnable(TimerPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(35049);

        MarkProgress markProgress = this.popup.markProgress;
        if (markProgress != null) {
            markProgress.setProgress(1.0f);
        }
        AppMethodBeat.o(35049);

    }
}
