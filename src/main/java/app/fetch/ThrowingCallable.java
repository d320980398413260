/*
 * Provides one shared Callable whose call always throws NetworkRequiredException.
 * SimpleNetworkRequest defers it as its first step, so the load pipeline falls back to a fetch.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.error.NetworkRequiredException;

import java.util.concurrent.Callable;

public final class ThrowingCallable<V> implements Callable<V> {
    public static final ThrowingCallable INSTANCE;

    static {
        AppMethodBeat.i(49792);
        INSTANCE = new ThrowingCallable<>();
        AppMethodBeat.o(49792);
    }

    @Override // java.util.concurrent.Callable
    public V call() throws Exception {
        AppMethodBeat.i(49780);
        AppMethodBeat.i(49784);
        NetworkRequiredException exception = new NetworkRequiredException();
        AppMethodBeat.o(49784);
        throw exception;
    }
}
