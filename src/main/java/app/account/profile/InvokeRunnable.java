package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Adapts a no-argument action to Runnable. The action's return value is discarded after run.
 */
public final class InvokeRunnable implements Runnable {
    public final k1.w.b.a action;

    public InvokeRunnable(k1.w.b.a action) {
        this.action = action;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(45513);
        k1.w.c.k.d(this.action.invoke(), "invoke(...)");
        AppMethodBeat.o(45513);
    }
}
