/*
 * Posted by setIdle to set the progress button to IDLE when idle is true and to BEFORE_DRAW
 * otherwise, at the time the button's queue runs it.
 */
package com.alnevia.view;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.tencent.matrix.trace.core.AppMethodBeat;

import br.com.simplepass.loadingbutton.presentation.State;

public final class StateRunnable implements Runnable {
    public final CircularProgressButton button;
    /**
     * Fixed at construction and read only when run executes.
     */
    public final boolean idle;

    public StateRunnable(CircularProgressButton circularProgressButton, boolean idle) {
        this.button = circularProgressButton;
        this.idle = idle;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43515);
        if (this.idle) {
            this.button.setState(State.IDLE);
        } else {
            this.button.setState(State.BEFORE_DRAW);
        }

        AppMethodBeat.o(43515);
    }
}
