/*
 * Bridges a completed play-services Task into a coroutine: when the task completes, the block that
 * FetchResultHandlerKt.fetchResultBlock builds from that task and the start time captured at
 * construction is launched on the IO scope.
 */
package app.abtest;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;

import app.coroutine.CoroutineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCompleteListener implements OnCompleteListener {
    public final long $startTime;

    public TaskCompleteListener(long startTime) {
        this.$startTime = startTime;
    }

    @Override
    public final void onComplete(Task task) {
        AppMethodBeat.i(41184);
        Intrinsics.checkNotNullParameter(task, "task");
        CoroutineUtils.launch(CoroutineProvider.ioScope(), FetchResultHandlerKt.fetchResultBlock(task, this.$startTime));
        AppMethodBeat.o(41184);
    }
}
