/*
 * Recovers the load pipeline from an error. A NetworkRequiredException, which stands for no usable
 * first result, is replaced by a fresh fetch through fetchAndProcess using the context's
 * parameters and save flag. Any other throwable is rethrown, so it still reaches the later error
 * step.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.error.NetworkRequiredException;

import io.reactivex.Single;

public final class FallbackMapper<T, R> implements io.reactivex.functions.Function {
    public final NetworkBoundResource.FetchContext context;

    public FallbackMapper(NetworkBoundResource.FetchContext fetchContext) {
        this.context = fetchContext;
    }

    @Override
    public final Object apply(Object obj) {
        Single fetchAndProcess;
        AppMethodBeat.i(49768);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(49773);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "error");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "error");
        if (th instanceof NetworkRequiredException) {
            NetworkBoundResource.FetchContext fetchContext = this.context;
            // The fallback fetch goes through the same save and processResult2 steps as a fetch
            // requested by FetchMapper.
            fetchAndProcess = NetworkBoundResource.fetchAndProcess(fetchContext.resource, fetchContext.requestParams, fetchContext.saveEnabled);
            AppMethodBeat.o(49773);
        } else {
            AppMethodBeat.o(49773);
            // Throwing from apply makes onErrorResumeNext pass a failure on, so the later
            // doOnError step still publishes an ERROR Resource.
            throw sneakyThrow(th);
        }
        AppMethodBeat.o(49768);
        return fetchAndProcess;
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
