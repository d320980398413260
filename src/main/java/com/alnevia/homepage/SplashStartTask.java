/*
 * A Runnable that calls back into SplashActivity: index 0 runs startInit and index 1 runs
 * goToMain.
 */
package com.alnevia.homepage;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SplashStartTask implements Runnable {
    public final int index;
    public final Object target;

    public SplashStartTask(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.index;

        // Any index other than 0 or 1 throws NullPointerException.
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(40874);
                ((SplashActivity) target).goToMain();
                AppMethodBeat.o(40874);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(40879);
        ((SplashActivity) this.target).startInit();
        AppMethodBeat.o(40879);
    }
}
