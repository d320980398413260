/*
 * Posted by scheduleReset to stop the progress button's animation and then revert it, when the
 * button's queue runs it.
 */
package com.alnevia.view;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.tencent.matrix.trace.core.AppMethodBeat;


public final class ResetRunnable implements Runnable {
    public final CircularProgressButton button;

    public ResetRunnable(CircularProgressButton circularProgressButton) {
        this.button = circularProgressButton;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43508);
        AppMethodBeat.i(50650);
        // Stopping comes first, so any running animation is halted before the revert starts.
        this.button.stopAnimation();
        AppMethodBeat.o(50650);
        AppMethodBeat.i(50512);
        this.button.revertAnimation();
        AppMethodBeat.o(50512);
        AppMethodBeat.o(43508);
    }
}
