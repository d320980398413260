/*
 * Adapts a Kotlin Function0 to a Runnable, so a no-argument action can be posted or scheduled
 * wherever a Runnable is expected; each run invokes it once.
 */
package app.me.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    public final Function0 action;

    public InvokeRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(54416);
        Function0 action = this.action;
        FollowCardDialogFragment.Companion companion = FollowCardDialogFragment.Companion;
        action.invoke();
        AppMethodBeat.o(54416);
    }
}
