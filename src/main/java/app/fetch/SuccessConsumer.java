/*
 * Publishes the pipeline's final value as a SUCCESS Resource with isCache false. It goes through
 * saveIfChanged, so a value equal to the one already in the subject is not sent again.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final NetworkBoundResource.FetchContext context;

    public SuccessConsumer(NetworkBoundResource.FetchContext fetchContext) {
        this.context = fetchContext;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(49826);
        NetworkBoundResource.FetchContext fetchContext = this.context;
        AppMethodBeat.i(49909);
        Resource resource = new Resource<>(ResourceStatus.SUCCESS, obj, null, false);
        AppMethodBeat.o(49909);
        NetworkBoundResource.saveIfChanged(fetchContext.resource, fetchContext.subject, resource);
        AppMethodBeat.o(49826);
    }
}
