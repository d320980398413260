/*
 * Turns a pipeline failure into an ERROR Resource that carries the throwable and no data. It
 * pushes that Resource to the load's BehaviorSubject unless the subject already holds an equal
 * value.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final NetworkBoundResource.FetchContext context;

    public ErrorConsumer(NetworkBoundResource.FetchContext fetchContext) {
        this.context = fetchContext;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(49902);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(49907);
        NetworkBoundResource.FetchContext fetchContext = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        AppMethodBeat.i(49912);
        AppMethodBeat.i(49910);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "throwable");
        // isCache is false, so observers can tell this value apart from the cached SUCCESS value
        // that FetchMapper publishes.
        Resource resource = new Resource<>(ResourceStatus.ERROR, null, th, false);
        AppMethodBeat.o(49910);
        AppMethodBeat.o(49912);
        // saveIfChanged compares throwables with equals, so the same throwable instance reported
        // twice in a row is emitted only once.
        NetworkBoundResource.saveIfChanged(fetchContext.resource, fetchContext.subject, resource);
        AppMethodBeat.o(49907);
        AppMethodBeat.o(49902);
    }
}
