/*
 * Builds the dispatcher behind CoroutineProvider.reportScope by wrapping AppExecutors' background
 * ExecutorService with ExecutorsKt.from, the kotlinx adapter for executors. How many threads it
 * uses is set by that executor, not here.
 */
package app.coroutine;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;

import app.executor.AppExecutors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class SingleThreadDispatcherInitializer extends Lambda<ExecutorCoroutineDispatcher> implements Function0<ExecutorCoroutineDispatcher> {
    public static final SingleThreadDispatcherInitializer INSTANCE;

    static {
        AppMethodBeat.i(49424);
        INSTANCE = new SingleThreadDispatcherInitializer();
        AppMethodBeat.o(49424);
    }

    public SingleThreadDispatcherInitializer() {
        super(0);
    }

    @Override
    public final ExecutorCoroutineDispatcher invoke() {
        AppMethodBeat.i(49414);
        AppMethodBeat.i(49418);
        ExecutorService backgroundExecutor = AppExecutors.getBackgroundExecutor();
        // Closing the returned dispatcher shuts down the wrapped executor, which would also stop
        // other users of getBackgroundExecutor.
        ExecutorCoroutineDispatcher dispatcher = ExecutorsKt.from(backgroundExecutor);
        AppMethodBeat.o(49418);
        AppMethodBeat.o(49414);
        return dispatcher;
    }
}
