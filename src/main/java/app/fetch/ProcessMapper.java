/*
 * Applies the owning resource's processResult2 to a fetched response in fetchAndProcess, after the
 * response has been saved.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ProcessMapper<T, R> implements io.reactivex.functions.Function {
    public final NetworkBoundResource owner;

    public ProcessMapper(NetworkBoundResource networkBoundResource) {
        this.owner = networkBoundResource;
    }

    @Override
    public final Object apply(Object obj) {
        AppMethodBeat.i(49758);
        Object result = this.owner.processResult2(obj);
        AppMethodBeat.o(49758);
        return result;
    }
}
