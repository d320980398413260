package app.coroutine;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;

import app.executor.AppExecutors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import l1.a.x0;

/**
 * Backs singleThreadDispatcher by wrapping AppExecutors' background executor in x0. The executor
 * is fetched when invoke runs, not when the class loads.
 */
public final class SingleThreadDispatcherInitializer extends Lambda implements Function0<x0> {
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
    public final x0 invoke() {
        AppMethodBeat.i(49414);
        AppMethodBeat.i(49418);
        ExecutorService backgroundExecutor = AppExecutors.getBackgroundExecutor();
        x0 dispatcher = new x0(backgroundExecutor);
        AppMethodBeat.o(49418);
        AppMethodBeat.o(49414);
        return dispatcher;
    }
}
