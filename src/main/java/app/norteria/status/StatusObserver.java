/*
 * Turns a string status pushed through an AndroidX Observer into control of the countdown held by
 * a CountDownController. A status of "1" resumes the DelayedHandler with the controller's
 * remaining count and reports an "appear" event on the first activation. A status of "0" detaches
 * the handler's callback. When isCurrentDocId holds for the stored id, or finishCount has reached
 * 3, it calls showFinished instead.
 */
package app.norteria.status;

import androidx.lifecycle.Observer;

import app.video.effects.ui.DelayedHandler;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.CommonNorteRiaActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StatusObserver implements Observer {

    public final CountDownController owner;
    public final String docIds;

    public StatusObserver(CountDownController countDownController, String docIds) {
        this.owner = countDownController;
        this.docIds = docIds;
    }

    @Override
    public final void onChanged(Object obj) {
        CountDownController countDownController = this.owner;
        String docIds = this.docIds;
        String status = (String) obj;
        AppMethodBeat.i(41028);
        Intrinsics.checkNotNullParameter(countDownController, "this$0");
        Intrinsics.checkNotNullParameter(docIds, "$docIds");
        Intrinsics.checkNotNullParameter(status, "status");
        // Both gates must pass. If the id is the current one or finishCount is already 3 or more,
        // control skips to showFinished below, whatever the status.
        if (!countDownController.isCurrentDocId(docIds) && countDownController.finishCount < 3) {
            if (Intrinsics.areEqual("1", status)) {
                int remaining = countDownController.remaining;
                // A remaining count of zero or less leaves the timer and the isActive flag
                // untouched.
                if (remaining > 0) {
                    DelayedHandler delayedHandler = countDownController.countDownTimer;
                    if (delayedHandler != null) {
                        // The callback is reattached before refresh so that ticks reach the
                        // controller again after a "0" status cleared it.
                        delayedHandler.callback = countDownController.timerCallback;
                    }
                    if (delayedHandler != null) {
                        delayedHandler.refresh(remaining);
                    }
                    if (!countDownController.isActive) {
                        countDownController.isActive = true;
                        // isActive makes this report fire once per activation. The count sent is
                        // -1 inside a CommonNorteRiaActivity and finishCount otherwise.
                        CountDownReporter.INSTANCE.reportCountDown("appear", countDownController.activity instanceof CommonNorteRiaActivity ? -1 : countDownController.finishCount);
                    }
                }
            } else if (Intrinsics.areEqual("0", status)) {
                DelayedHandler delayedHandler = countDownController.countDownTimer;
                if (delayedHandler != null) {
                    // Only the callback is cleared; the handler itself is kept so that a later "1"
                    // can reuse it. A status other than "1" or "0" does nothing.
                    delayedHandler.callback = null;
                }
            }
            AppMethodBeat.o(41028);
            return;
        }
        countDownController.showFinished(countDownController.finishCount);
        AppMethodBeat.o(41028);
    }
}
