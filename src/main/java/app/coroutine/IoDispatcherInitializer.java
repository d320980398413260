package app.coroutine;

import com.tencent.matrix.trace.core.AppMethodBeat;

import g1.a.p;

import app.executor.AppExecutors;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import l1.a.h2.e;

/**
 * Builds the dispatcher behind CoroutineProvider.computationDispatcher by wrapping the value of
 * AppExecutors.computationScheduler, read when invoke runs.
 */
public final class IoDispatcherInitializer extends Lambda implements Function0<e> {
    public static final IoDispatcherInitializer INSTANCE;

    static {
        AppMethodBeat.i(49469);
        INSTANCE = new IoDispatcherInitializer();
        AppMethodBeat.o(49469);
    }

    public IoDispatcherInitializer() {
        super(0);
    }

    @Override
    public final e invoke() {
        AppMethodBeat.i(49461);
        AppMethodBeat.i(49463);
        Lazy ioScheduler = AppExecutors.ioScheduler;
        AppMethodBeat.i(50450);
        // This inner i/o pair wraps only the scheduler read and is nested inside the two outer
        // pairs.
        p computationScheduler = (p) AppExecutors.computationScheduler.getValue();
        AppMethodBeat.o(50450);
        e dispatcher = new e(computationScheduler);
        AppMethodBeat.o(49463);
        AppMethodBeat.o(49461);
        return dispatcher;
    }
}
