/*
 * Handles the first successful result of the load pipeline. It publishes the result as a SUCCESS
 * Resource marked as cached, then asks the owning resource's shouldFetch whether to fetch fresh
 * data. If shouldFetch says yes, the result is replaced by fetchAndProcess; otherwise the first
 * value is passed on unchanged.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Single;

public final class FetchMapper<T, R> implements io.reactivex.functions.Function {
    public final NetworkBoundResource.FetchContext context;

    public FetchMapper(NetworkBoundResource.FetchContext fetchContext) {
        this.context = fetchContext;
    }

    @Override
    public final Object apply(Object obj) {
        Single qVar;
        AppMethodBeat.i(49794);
        AppMethodBeat.i(49799);
        NetworkBoundResource.FetchContext fetchContext = this.context;
        AppMethodBeat.i(49909);
        // isCache is true here, unlike the final value published by SuccessConsumer, so observers
        // see the first data and then the fetched data.
        Resource resource = new Resource<>(ResourceStatus.SUCCESS, obj, null, true);
        AppMethodBeat.o(49909);
        NetworkBoundResource.saveIfChanged(fetchContext.resource, fetchContext.subject, resource);
        // The base shouldFetch returns true, so unless a subclass overrides it the first value is
        // always followed by a network fetch.
        if (this.context.resource.shouldFetch(obj)) {
            NetworkBoundResource.FetchContext fetchContext2 = this.context;
            qVar = NetworkBoundResource.fetchAndProcess(fetchContext2.resource, fetchContext2.requestParams, fetchContext2.saveEnabled);
        } else if (obj == null) {
            throw new NullPointerException("item is null");
        } else {
            qVar = io.reactivex.Single.just(obj);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(qVar, "Single.just(it)");
        }
        AppMethodBeat.o(49799);
        AppMethodBeat.o(49794);
        return qVar;
    }
}
