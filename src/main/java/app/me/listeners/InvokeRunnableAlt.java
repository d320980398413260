/*
 * Same adaptation as InvokeRunnable under a separate trace id. Each call to run invokes the
 * wrapped Function0 once and ignores its return value.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnableAlt implements Runnable {
    public final Function0 action;

    public InvokeRunnableAlt(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(54420);
        Function0 action = this.action;
        FollowCardDialogFragment.Companion companion = FollowCardDialogFragment.Companion;
        action.invoke();
        AppMethodBeat.o(54420);
    }
}
