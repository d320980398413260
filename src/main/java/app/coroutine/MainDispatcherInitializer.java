package app.coroutine;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.executor.AppExecutors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import l1.a.h2.e;

/**
 * Builds the dispatcher behind CoroutineProvider.ioDispatcher from AppExecutors.getIoScheduler.
 * getMainScope does not use this dispatcher.
 */
public final class MainDispatcherInitializer extends Lambda implements Function0<e> {
    public static final MainDispatcherInitializer INSTANCE;

    static {
        AppMethodBeat.i(49464);
        INSTANCE = new MainDispatcherInitializer();
        AppMethodBeat.o(49464);
    }

    public MainDispatcherInitializer() {
        super(0);
    }

    @Override
    public final e invoke() {
        AppMethodBeat.i(49458);
        AppMethodBeat.i(49460);
        e dispatcher = new e(AppExecutors.getIoScheduler());
        AppMethodBeat.o(49460);
        AppMethodBeat.o(49458);
        return dispatcher;
    }
}
