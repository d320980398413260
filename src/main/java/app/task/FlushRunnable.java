/*
 * Runnable that, when run, flushes the task held by the given host; it fails fast with an
 * exception if the host reference is null.
 */
package app.task;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class FlushRunnable implements Runnable {
    public final TaskHost outer;

    public FlushRunnable(TaskHost taskHost) {
        this.outer = taskHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(32149);
        Intrinsics.checkNotNullParameter(this.outer, "this$0");
        this.outer.task.flush();
        AppMethodBeat.o(32149);
    }
}
