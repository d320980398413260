/*
 * Provides a shared Callable that always throws NetworkRequiredException. FetchContext defers it
 * when fetchNetwork is false, so the first step fails at once and FallbackMapper switches to the
 * network fetch.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.error.NetworkRequiredException;

import java.util.concurrent.Callable;

public final class ErrorSupplier<V> implements Callable<V> {
    public static final ErrorSupplier INSTANCE;

    static {
        AppMethodBeat.i(49788);
        INSTANCE = new ErrorSupplier<>();
        AppMethodBeat.o(49788);
    }

    @Override // java.util.concurrent.Callable
    public V call() throws Exception {
        AppMethodBeat.i(49775);
        AppMethodBeat.i(49781);
        NetworkRequiredException exception = new NetworkRequiredException();
        AppMethodBeat.o(49781);
        throw exception;
    }
}
