/*
 * Builds the dispatcher behind CoroutineProvider.computationDispatcher by adapting AppExecutors'
 * Rx computation scheduler with kotlinx-coroutines-rx2's asCoroutineDispatcher. It runs once, on
 * the lazy's first read, and takes the scheduler from its own lazy delegate.
 */
package app.coroutine;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Scheduler;

import app.executor.AppExecutors;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.rx2.RxSchedulerKt;

public final class IoDispatcherInitializer extends Lambda<CoroutineDispatcher> implements Function0<CoroutineDispatcher> {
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
    public final CoroutineDispatcher invoke() {
        AppMethodBeat.i(49461);
        AppMethodBeat.i(49463);
        Lazy ioScheduler = AppExecutors.ioScheduler$delegate;
        AppMethodBeat.i(50450);
        // Getting the delegate's value creates the scheduler on first access; later reads of this
        // delegate return the same Scheduler.
        Scheduler computationScheduler = (Scheduler) AppExecutors.computationScheduler$delegate.getValue();
        AppMethodBeat.o(50450);
        // Coroutines dispatched here run on that scheduler's worker threads.
        CoroutineDispatcher dispatcher = RxSchedulerKt.asCoroutineDispatcher(computationScheduler);
        AppMethodBeat.o(49463);
        AppMethodBeat.o(49461);
        return dispatcher;
    }
}
