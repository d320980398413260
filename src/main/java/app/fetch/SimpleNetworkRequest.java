/*
 * Supplies the request steps for a NetworkBoundResource that has no storage. createCall2 builds a
 * RemoteRequest from a parameter map and takes its first response. createNetworkCall fails at
 * once, so every load goes straight to that request, and saveResult keeps nothing. FetchMapper
 * never gets a first result, so no cached value is published and the loaded value comes only from
 * the fetch.
 */
package app.fetch;

import app.network.request.RemoteRequest;
import app.model.ApiResponse;

import io.reactivex.Single;

import java.util.Map;
import java.util.Objects;

public abstract class SimpleNetworkRequest<ResultType> extends NetworkBoundResource {
    public String requestUrl;

    public SimpleNetworkRequest(String requestUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestUrl, "requestUrl");
        this.requestUrl = requestUrl;
    }

    @Override // app.fetch.NetworkBoundResource
    public Single createCall2(Object obj) {
        // A parameter object that is not a map fails here with ClassCastException.
        Map<String, String> map = (Map<String, String>) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "requestParams");
        RemoteRequest remoteRequest = new RemoteRequest();
        remoteRequest.decodeEnabled = true;
        remoteRequest.setParams(map);
        remoteRequest.url = this.requestUrl;
        // Only the first emitted response is used, and a stream that completes without emitting
        // becomes an error.
        Single call = remoteRequest.firstOrError();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(call, "RemoteRequest()\n        \u2026          .firstOrError()");
        return call;
    }

    // There is no stored response, so this always fails with NetworkRequiredException
    @Override
    public Single<ApiResponse> createNetworkCall() {
        ThrowingCallable throwingCallable = ThrowingCallable.INSTANCE;
        Objects.requireNonNull(throwingCallable, "singleSupplier is null");
        Single single = Single.defer(throwingCallable);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "Single.defer { throw FetchNetworkException() }");
        return single;
    }

    @Override
    public void saveResult(Object obj) {
        // Only checks that the response is non-null and an ApiResponse; nothing is stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ApiResponse) obj, "data");
    }
}
