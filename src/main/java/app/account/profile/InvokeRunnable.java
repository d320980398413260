/*
 * Adapts a Kotlin no-argument function to Runnable so that it can run wherever a Runnable is
 * expected.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class InvokeRunnable implements Runnable {
    public final kotlin.jvm.functions.Function0 action;

    public InvokeRunnable(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(45513);
        // The function's result must be non-null or the check throws; a function returning Unit
        // passes.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
        AppMethodBeat.o(45513);
    }
}
