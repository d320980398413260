package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import g1.a.q;

import java.util.Objects;

import org.json.JSONException;

/**
 * Loads a result in stages and publishes each stage as a Resource on the subject returned by load.
 */
public abstract class NetworkBoundResource<RequestParamType, RequestType, ResultType> {
    /**
     * Handle of the running pipeline, one per instance; a new subscription or the cancel action
     * disposes it.
     */
    public g1.a.v.b disposable;

    public abstract q<RequestType> createCall2(RequestParamType requestParams);

    public abstract q<RequestType> createNetworkCall();

    public abstract ResultType processResult2(RequestType response);

    public abstract void saveResult(RequestType response) throws JSONException;

    /**
     * By default a remote fetch always follows the first-stage result.
     */
    public boolean shouldFetch(ResultType result) {
        return true;
    }

    // Emits the resource only if it differs from the subject's current value
    public static final void saveIfChanged(NetworkBoundResource resource, g1.a.b0.a subject, Resource value) {
        if (!k1.w.c.k.a((Resource) subject.w(), value)) {
            subject.onNext(value);
        }
    }

    // Runs the load pipeline each time the result is subscribed to
    static final class FetchContext implements g1.a.x.d {
        final NetworkBoundResource resource;
        final g1.a.b0.a subject;
        final Object requestParams;
        final boolean fetchNetwork;
        final boolean saveEnabled;

        FetchContext(NetworkBoundResource resource, g1.a.b0.a subject, Object requestParams, boolean fetchNetwork, boolean saveEnabled) {
            this.resource = resource;
            this.subject = subject;
            this.requestParams = requestParams;
            this.fetchNetwork = fetchNetwork;
            this.saveEnabled = saveEnabled;
        }

        @Override
        public void accept(Object obj) {
            q mapped;
            AppMethodBeat.i(49736);
            AppMethodBeat.i(49742);
            NetworkBoundResource owner = this.resource;
            g1.a.v.b current = owner.disposable;
            // Disposes a pipeline that is still running, so at most one pipeline per instance runs
            // at a time.
            if (current != null && !current.c()) {
                g1.a.v.b running = owner.disposable;
                if (running != null) {
                    running.dispose();
                }
            }
            // true runs createNetworkCall; false makes the first stage fail with
            // NetworkRequiredException, so FallbackMapper goes straight to createCall2.
            if (this.fetchNetwork) {
                mapped = owner.createNetworkCall();
            } else {
                ErrorSupplier supplier = ErrorSupplier.INSTANCE;
                Objects.requireNonNull(supplier, "singleSupplier is null");
                mapped = new g1.a.y.e.e.b<>(supplier);
                k1.w.c.k.d(mapped, "Single.defer { throw FetchNetworkException() }");
            }
            // Order: process, publish and maybe fetch, recover from NetworkRequiredException,
            // publish success, publish error, then complete the subject.
            q processed = mapped.f(g1.a.a0.a.c).c(new ContextApplyMapper<>(this));
            g1.a.y.e.e.f_2 fetched = new g1.a.y.e.e.f_2<>(processed, new FetchMapper<>(this));
            g1.a.y.e.e.k recovered = new g1.a.y.e.e.k<>(fetched, new FallbackMapper<>(this));
            g1.a.y.e.e.e withSuccess = new g1.a.y.e.e.e<>(recovered, new SuccessConsumer<>(this));
            g1.a.y.e.e.d withError = new g1.a.y.e.e.d<>(withSuccess, new ErrorConsumer<>(this));
            // Stored so the next subscription and the cancel action can dispose it.
            owner.disposable =
                    new g1.a.y.e.e.c<>(withError, new CompleteAction(this)).b(g1.a.y.b.a.d, g1.a.y.b.a.e);
            AppMethodBeat.o(49742);
            AppMethodBeat.o(49736);
        }
    }

    /**
     * Calls createCall2, saves the raw response when z is true, then maps it with processResult2.
     */
    public static final q fetchAndProcess(NetworkBoundResource networkBoundResource, Object obj, boolean z) {
        q c =
                new g1.a.y.e.e.e<>(networkBoundResource.createCall2(obj), new SaveConsumer<>(networkBoundResource, z))
                        .c(new ProcessMapper<>(networkBoundResource));
        k1.w.c.k.d(c, "createCall(requestParams\u2026map { processResult(it) }");
        return c;
    }

    /**
     * Each call makes a new subject; the pipeline starts in FetchContext.accept when the returned
     * stream is subscribed.
     */
    public final g1.a.j<Resource<ResultType>> load(RequestParamType requestParams, boolean fetchNetwork, boolean saveEnabled) {
        g1.a.b0.a subject = new g1.a.b0.a<>();
        k1.w.c.k.d(subject, "BehaviorSubject.create<Resource<ResultType>>()");
        FetchContext fetchContext = new FetchContext(this, subject, requestParams, fetchNetwork, saveEnabled);
        g1.a.y.e.d.f_2 subscribed = new g1.a.y.e.d.f_2<>(subject, fetchContext, g1.a.y.b.a.c);
        // Disposes the running pipeline only while it is active; a null or already disposed handle
        // is left alone.
        g1.a.x.a cancelAction = new g1.a.x.a() {
            @Override
            public final void run() {
                AppMethodBeat.i(49776);
                g1.a.v.b current = NetworkBoundResource.this.disposable;
                if (current != null && !current.c()) {
                    g1.a.v.b running = NetworkBoundResource.this.disposable;
                    if (running != null) {
                        running.dispose();
                    }
                }
                AppMethodBeat.o(49776);
            }
        };
        g1.a.y.e.d.f_2 c = new g1.a.y.e.d.f_2<>(subscribed, g1.a.y.b.a.d, cancelAction);
        k1.w.c.k.d(c, "result.doOnSubscribe {\n \u2026  cancelFetch()\n        }");
        return c;
    }
}
