/*
 * Maps the first result of the load pipeline through the owning resource's processResult2,
 * reaching that resource through the shared FetchContext.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ContextApplyMapper<T, R> implements io.reactivex.functions.Function {
    public final NetworkBoundResource.FetchContext context;

    public ContextApplyMapper(NetworkBoundResource.FetchContext context) {
        this.context = context;
    }

    @Override
    public final Object apply(Object obj) {
        AppMethodBeat.i(49789);
        Object result = this.context.resource.processResult2(obj);
        AppMethodBeat.o(49789);
        return result;
    }
}
