package app.coroutine;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import kotlin.Lazy;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import l1.a.a0;
import l1.a.c0;
import l1.a.g2.m;
import l1.a.m0;

/**
 * Shared coroutine dispatchers and scopes. Dispatchers come from lazy fields, and scopes are not
 * cached in this class.
 */
public final class CoroutineProvider {
    public static final CoroutineExceptionHandler exceptionHandler;

    /**
     * Read on every uncaught exception, so assigning it at any time takes effect for the next
     * exception.
     */
    public static CoroutineExceptionHandler exceptionHandlerOverride;
    public static final CoroutineProvider instance;

    public static final Lazy ioDispatcher;

    public static final Lazy computationDispatcher;

    public static final Lazy singleThreadDispatcher;

    static {
        AppMethodBeat.i(49455);
        CoroutineProvider coroutineProvider = new CoroutineProvider();
        instance = coroutineProvider;
        // ioDispatcher is filled by MainDispatcherInitializer, which wraps the io scheduler.
        // computationDispatcher is filled by IoDispatcherInitializer, which wraps the computation
        // scheduler.
        ioDispatcher = AppCompatDelegateImpl.h.j0(MainDispatcherInitializer.INSTANCE);
        computationDispatcher = AppCompatDelegateImpl.h.j0(IoDispatcherInitializer.INSTANCE);
        singleThreadDispatcher = AppCompatDelegateImpl.h.j0(SingleThreadDispatcherInitializer.INSTANCE);
        int handlerKeyId = CoroutineExceptionHandler.d0;
        CoroutineExceptionHandler.a errorKey = CoroutineExceptionHandler.a.b;
        // Passes uncaught coroutine errors on to exceptionHandlerOverride, if one is set
        final class OverrideForwardingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public OverrideForwardingHandler(CoroutineExceptionHandler.a key) {
                super(key);
                AppMethodBeat.i(49450);
                AppMethodBeat.o(49450);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {
                AppMethodBeat.i(49453);
                CoroutineProvider provider = CoroutineProvider.instance;
                CoroutineExceptionHandler override = CoroutineProvider.exceptionHandlerOverride;
                // With no override set, the exception stops here and is neither logged nor
                // rethrown.
                if (override != null) {
                    override.handleException(context, exception);
                }
                AppMethodBeat.o(49453);
            }
        }
        exceptionHandler = new OverrideForwardingHandler(errorKey);
        AppMethodBeat.o(49455);
    }

    public final a0 getComputationDispatcher() {
        AppMethodBeat.i(49433);
        a0 dispatcher = (a0) computationDispatcher.getValue();
        AppMethodBeat.o(49433);
        return dispatcher;
    }

    /**
     * Calls createCoroutineScope every time, so repeated calls never share a scope held by this
     * class.
     */
    public final c0 getComputationScope() {
        AppMethodBeat.i(49448);
        c0 coroutineScope = AppUtilsKt.createCoroutineScope(getComputationDispatcher());
        AppMethodBeat.o(49448);
        return coroutineScope;
    }

    public final a0 getIoDispatcher() {
        AppMethodBeat.i(49429);
        a0 dispatcher = (a0) ioDispatcher.getValue();
        AppMethodBeat.o(49429);
        return dispatcher;
    }

    public final c0 getIoScope() {
        AppMethodBeat.i(49446);
        c0 coroutineScope = AppUtilsKt.createCoroutineScope(getIoDispatcher());
        AppMethodBeat.o(49446);
        return coroutineScope;
    }

    /**
     * Builds its scope over m.c rather than any of the lazy dispatchers above.
     */
    public final c0 getMainScope() {
        AppMethodBeat.i(49443);
        m0 dispatchers = m0.a;
        c0 coroutineScope = AppUtilsKt.createCoroutineScope(m.c);
        AppMethodBeat.o(49443);
        return coroutineScope;
    }
}
