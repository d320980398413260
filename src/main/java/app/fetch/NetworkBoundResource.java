/*
 * Runs a cache-then-network load and reports its progress as Resource values on a BehaviorSubject
 * returned by load. Each subscription runs FetchContext, which first cancels any pipeline still
 * running. It then reads a first result with createNetworkCall, or fails at once when fetchNetwork
 * is false, and maps that result through processResult2. FetchMapper and FallbackMapper decide
 * whether to fetch through fetchAndProcess, which calls createCall2, saves the raw response and
 * processes it. Success and error steps publish Resources through saveIfChanged, and disposing the
 * returned stream cancels the pipeline held in the shared disposable field.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Single;

import java.util.Objects;

import org.json.JSONException;

public abstract class NetworkBoundResource<RequestParamType, RequestType, ResultType> {
    /**
     * Holds the pipeline of the latest subscription; a new subscription or a disposal of the
     * returned stream disposes it before anything else happens.
     */
    public io.reactivex.disposables.Disposable disposable;

    /**
     * Builds the request that fetches fresh data for the given parameters; fetchAndProcess uses
     * it.
     */
    public abstract Single<RequestType> createCall2(RequestParamType requestParams);

    /**
     * Supplies the first result, tried before any fetch; failing with NetworkRequiredException
     * makes FallbackMapper fetch instead.
     */
    public abstract Single<RequestType> createNetworkCall();

    /**
     * Converts a raw response into the value published in Resources; it is applied both to the
     * first result and to fetched responses.
     */
    public abstract ResultType processResult2(RequestType response);

    /**
     * Called on each fetched response before processing, but only when saving is enabled.
     */
    public abstract void saveResult(RequestType response) throws JSONException;

    /**
     * Returning false lets the first result stand without a fetch.
     */
    public boolean shouldFetch(ResultType result) {
        return true;
    }

    // Emits the resource only if it differs from the subject's current value
    public static final void saveIfChanged(NetworkBoundResource resource, io.reactivex.subjects.BehaviorSubject subject, Resource value) {
        // Example: two SUCCESS Resources with equal data and the same isCache compare equal, so
        // the second is dropped; the first value is always emitted because an empty subject's
        // getValue is null.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Resource) subject.getValue(), value)) {
            subject.onNext(value);
        }
    }

    // Runs the load pipeline each time the result is subscribed to
    static final class FetchContext implements io.reactivex.functions.Consumer {
        final NetworkBoundResource resource;
        final io.reactivex.subjects.BehaviorSubject subject;
        final Object requestParams;
        final boolean fetchNetwork;
        final boolean saveEnabled;

        FetchContext(NetworkBoundResource resource, io.reactivex.subjects.BehaviorSubject subject, Object requestParams, boolean fetchNetwork, boolean saveEnabled) {
            this.resource = resource;
            this.subject = subject;
            this.requestParams = requestParams;
            this.fetchNetwork = fetchNetwork;
            this.saveEnabled = saveEnabled;
        }

        @Override
        public void accept(Object obj) {
            Single mapped;
            AppMethodBeat.i(49736);
            AppMethodBeat.i(49742);
            NetworkBoundResource owner = this.resource;
            io.reactivex.disposables.Disposable current = owner.disposable;
            // Stops a pipeline left by an earlier subscription before a new one is started and
            // stored.
            if (current != null && !current.isDisposed()) {
                io.reactivex.disposables.Disposable running = owner.disposable;
                if (running != null) {
                    running.dispose();
                }
            }
            if (this.fetchNetwork) {
                mapped = owner.createNetworkCall();
            } else {
                // With fetchNetwork false the first step fails at once with
                // NetworkRequiredException, so FallbackMapper goes straight to the fetch.
                ErrorSupplier supplier = ErrorSupplier.INSTANCE;
                Objects.requireNonNull(supplier, "singleSupplier is null");
                mapped = Single.defer(supplier);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mapped, "Single.defer { throw FetchNetworkException() }");
            }
            // subscribeOn(io) moves the first read, and every step after it, off the subscribing
            // thread.
            Single processed = mapped.subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new ContextApplyMapper<>(this));
            // FetchMapper publishes the first result before it decides whether to fetch;
            // onErrorResumeNext, placed after it, also catches the NetworkRequiredException from
            // the first step and turns it into a fetch.
            Single fetched = processed.flatMap(new FetchMapper<>(this));
            Single recovered = fetched.onErrorResumeNext(new FallbackMapper<>(this));
            // Only the final value, fetched or passed on, is published with isCache false.
            Single withSuccess = recovered.doOnSuccess(new SuccessConsumer<>(this));
            Single withError = withSuccess.doOnError(new ErrorConsumer<>(this));
            // Both subscribe callbacks do nothing because results and errors are already published
            // through the subject by the doOnSuccess and doOnError steps; storing the disposable
            // lets a later subscription or a disposal cancel this run.
            owner.disposable =
                    withError.doFinally(new CompleteAction(this.subject)).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
            AppMethodBeat.o(49742);
            AppMethodBeat.o(49736);
        }
    }

    /**
     * The save in doOnSuccess runs before the mapping, so what is stored is the unprocessed
     * response, and a save that throws fails the whole Single.
     */
    public static final Single fetchAndProcess(NetworkBoundResource networkBoundResource, Object obj, boolean z) {
        Single c =
                networkBoundResource.createCall2(obj).doOnSuccess(new SaveConsumer<>(networkBoundResource, z))
                        .map(new ProcessMapper<>(networkBoundResource));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(c, "createCall(requestParams\u2026map { processResult(it) }");
        return c;
    }

    public final io.reactivex.Observable<Resource<ResultType>> load(RequestParamType requestParams, boolean fetchNetwork, boolean saveEnabled) {
        // Each call gets its own subject and latest value, but all calls share the disposable
        // field, so subscribing to a new load cancels an older load still running.
        io.reactivex.subjects.BehaviorSubject subject = io.reactivex.subjects.BehaviorSubject.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.create<Resource<ResultType>>()");
        FetchContext fetchContext = new FetchContext(this, subject, requestParams, fetchNetwork, saveEnabled);
        // Subscribing, not calling load, starts the work, so a stream that nobody subscribes to
        // never fetches.
        io.reactivex.Observable subscribed = subject.doOnSubscribe(fetchContext);
        io.reactivex.functions.Action cancelAction = new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                AppMethodBeat.i(49776);
                io.reactivex.disposables.Disposable current = NetworkBoundResource.this.disposable;
                if (current != null && !current.isDisposed()) {
                    io.reactivex.disposables.Disposable running = NetworkBoundResource.this.disposable;
                    if (running != null) {
                        running.dispose();
                    }
                }
                AppMethodBeat.o(49776);
            }
        };
        // Disposing the returned stream disposes whatever pipeline the shared field holds at that
        // moment.
        io.reactivex.Observable c = subscribed.doOnDispose(cancelAction);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(c, "result.doOnSubscribe {\n \u2026  cancelFetch()\n        }");
        return c;
    }
}
