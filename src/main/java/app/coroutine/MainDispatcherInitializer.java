/*
 * Builds the dispatcher behind CoroutineProvider.ioDispatcher, and so behind io, scope, appScope
 * and ioScope, by adapting AppExecutors.getIoScheduler() into a coroutine dispatcher. It does not
 * use the main thread; the main scope comes from Dispatchers.getMain in CoroutineProvider.
 */
package app.coroutine;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.executor.AppExecutors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.rx2.RxSchedulerKt;

public final class MainDispatcherInitializer extends Lambda<CoroutineDispatcher> implements Function0<CoroutineDispatcher> {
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
    public final CoroutineDispatcher invoke() {
        AppMethodBeat.i(49458);
        AppMethodBeat.i(49460);
        // Runs once, on the first read of the lazy.
        CoroutineDispatcher dispatcher = RxSchedulerKt.asCoroutineDispatcher(AppExecutors.getIoScheduler());
        AppMethodBeat.o(49460);
        AppMethodBeat.o(49458);
        return dispatcher;
    }
}
