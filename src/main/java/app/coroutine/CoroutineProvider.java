/*
 * Shared source of coroutine dispatchers and scopes. Three lazies wrap executors from
 * AppExecutors: ioDispatcher over the Rx IO scheduler, computationDispatcher over the Rx
 * computation scheduler, and singleThreadDispatcher over the background ExecutorService.
 * Dispatchers are created once; each scope getter calls AppUtilsKt.createCoroutineScope on every
 * call. exceptionHandler is a fixed handler that forwards to whatever exceptionHandlerOverride
 * holds at the moment an error arrives.
 */
package app.coroutine;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import kotlin.Lazy;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineProvider {
    /**
     * Built once in the static block; it reads exceptionHandlerOverride on every failure, so the
     * override can be set or swapped at any time.
     */
    public static final CoroutineExceptionHandler exceptionHandler;

    /**
     * Null by default; while null, errors reaching exceptionHandler are swallowed with no rethrow
     * or logging.
     */
    public static CoroutineExceptionHandler exceptionHandlerOverride;
    public static final CoroutineProvider instance;
    /**
     * instance and INSTANCE point to the same object.
     */
    public static final CoroutineProvider INSTANCE;

    public static final Lazy ioDispatcher;

    public static final Lazy computationDispatcher;

    public static final Lazy singleThreadDispatcher;

    static {
        AppMethodBeat.i(49455);
        CoroutineProvider coroutineProvider = new CoroutineProvider();
        instance = coroutineProvider;
        INSTANCE = coroutineProvider;
        // MainDispatcherInitializer supplies the IO-scheduler dispatcher and
        // IoDispatcherInitializer the computation-scheduler one; match by what each invoke returns
        // when changing these.
        ioDispatcher = kotlin.LazyKt.lazy(MainDispatcherInitializer.INSTANCE);
        computationDispatcher = kotlin.LazyKt.lazy(IoDispatcherInitializer.INSTANCE);
        singleThreadDispatcher = kotlin.LazyKt.lazy(SingleThreadDispatcherInitializer.INSTANCE);
        CoroutineExceptionHandler.Key errorKey = CoroutineExceptionHandler.Key;
        // Passes uncaught coroutine errors on to exceptionHandlerOverride, if one is set
        final class OverrideForwardingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            /**
             * The key must be CoroutineExceptionHandler.Key so a coroutine context finds this
             * element as its exception handler.
             */
            public OverrideForwardingHandler(CoroutineExceptionHandler.Key key) {
                super(key);
                AppMethodBeat.i(49450);
                AppMethodBeat.o(49450);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {
                AppMethodBeat.i(49453);
                CoroutineProvider provider = CoroutineProvider.instance;
                // Read at failure time rather than captured, so an assignment made later still
                // reaches scopes built earlier.
                CoroutineExceptionHandler override = CoroutineProvider.exceptionHandlerOverride;
                if (override != null) {
                    override.handleException(context, exception);
                }
                AppMethodBeat.o(49453);
            }
        }
        exceptionHandler = new OverrideForwardingHandler(errorKey);
        AppMethodBeat.o(49455);
    }

    public final CoroutineDispatcher getComputationDispatcher() {
        AppMethodBeat.i(49433);
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) computationDispatcher.getValue();
        AppMethodBeat.o(49433);
        return dispatcher;
    }

    public final CoroutineScope getComputationScope() {
        AppMethodBeat.i(49448);
        // The dispatcher is the cached one; only the scope call is repeated each time.
        CoroutineScope coroutineScope = AppUtilsKt.createCoroutineScope(getComputationDispatcher());
        AppMethodBeat.o(49448);
        return coroutineScope;
    }

    public final CoroutineDispatcher getIoDispatcher() {
        AppMethodBeat.i(49429);
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) ioDispatcher.getValue();
        AppMethodBeat.o(49429);
        return dispatcher;
    }

    public final CoroutineScope getIoScope() {
        AppMethodBeat.i(49446);
        CoroutineScope coroutineScope = AppUtilsKt.createCoroutineScope(getIoDispatcher());
        AppMethodBeat.o(49446);
        return coroutineScope;
    }

    public final CoroutineScope getMainScope() {
        AppMethodBeat.i(49443);
        // Not lazy: Dispatchers.getMain throws if no main dispatcher implementation is on the
        // classpath.
        CoroutineScope coroutineScope = AppUtilsKt.createCoroutineScope(Dispatchers.getMain());
        AppMethodBeat.o(49443);
        return coroutineScope;
    }

    /** Static forms of the members above, under the names that callers of AppDispatchers use. */
    public static CoroutineDispatcher io() {
        return instance.getIoDispatcher();
    }

    /**
     * scope, appScope and ioScope all return the IO scope; background and backgroundScope both
     * return the computation scope.
     */
    public static CoroutineScope scope() {
        return instance.getIoScope();
    }

    public static CoroutineScope appScope() {
        return instance.getIoScope();
    }

    public static CoroutineScope ioScope() {
        return instance.getIoScope();
    }

    public static CoroutineScope background() {
        return instance.getComputationScope();
    }

    public static CoroutineDispatcher backgroundDispatcher() {
        return instance.getComputationDispatcher();
    }

    public static CoroutineScope backgroundScope() {
        return instance.getComputationScope();
    }

    public static CoroutineScope mainScope() {
        return instance.getMainScope();
    }

    // net3: the shared provider under the name the push helpers call.
    public static CoroutineProvider getInstance() {
        return instance;
    }

    // rest5: reports go out one at a time on the single-thread dispatcher, off the caller's thread.
    public static CoroutineScope reportScope() {
        // Reads the lazy directly, without trace markers; the first call creates the dispatcher
        // from AppExecutors' background executor.
        return AppUtilsKt.createCoroutineScope((CoroutineDispatcher) singleThreadDispatcher.getValue());
    }
}
