/*
 * Supplies the request and storage steps for a NetworkBoundResource whose responses are kept in
 * HttpCache under a key built from the request URL and cacheKey. createCall2 builds a
 * RemoteRequest from the parameter map and takes its first response. createNetworkCall turns the
 * stored entry back into an ApiResponse stamped with its store time, and saveResult writes a
 * response's data under the same key with the current time. Saving and reading must use the same
 * key, so both go through cacheId.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cache.error.NetworkRequiredException;
import app.metrics.cache.HttpCache;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;

import io.reactivex.Single;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;

public abstract class CachedRequest<ResultType> extends NetworkBoundResource {
    public String cacheKey;
    public String requestUrl;

    public CachedRequest(String requestUrl, String cacheKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestUrl, "requestUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        this.requestUrl = requestUrl;
        this.cacheKey = cacheKey;
    }

    @Override
    public Single createCall2(Object obj) {
        // The base class passes requestParams untyped; a non-map argument fails here with
        // ClassCastException.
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

    // Reads the response stored for this request; fails with NetworkRequiredException when there is none
    @Override
    public Single<ApiResponse> createNetworkCall() {
        Callable callable = new Callable() {
            @Override
            public final ApiResponse call() throws Exception {
                AppMethodBeat.i(49785);
                AppMethodBeat.i(49790);
                // Looks up the key that saveResult writes, so an entry is only found by a request
                // with the same URL and the same cacheKey.
                HttpCache.Entry entry = HttpCache.DEFAULT.get(CachedRequest.this.cacheId());
                if (entry == null) {
                    NetworkRequiredException exception = new NetworkRequiredException();
                    AppMethodBeat.o(49790);
                    throw exception;
                } else {
                    // A null result from fromJson is handled like a missing entry, so
                    // FallbackMapper replaces it with a network fetch.
                    ApiResponse apiResponse = ApiResponse.fromJson(entry.data);
                    if (apiResponse == null) {
                        NetworkRequiredException exception2 = new NetworkRequiredException();
                        AppMethodBeat.o(49790);
                        throw exception2;
                    } else {
                        // Uses the timestamp recorded when the entry was saved, not the time of
                        // this read.
                        apiResponse.cacheTime = entry.timestamp;
                        AppMethodBeat.o(49790);
                        AppMethodBeat.o(49785);
                        return apiResponse;
                    }
                }
            }
        };
        // fromCallable delays the lookup until subscription, so it runs on the io scheduler that
        // FetchContext subscribes on.
        Single single = Single.fromCallable(callable);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  \u2026       response\n        }");
        return single;
    }

    @Override
    public void saveResult(Object obj) throws JSONException {
        // Bridges the untyped base-class call to the typed overload; a non-ApiResponse argument
        // fails with ClassCastException.
        saveResult((ApiResponse) obj);
    }

    public final String cacheId() {
        // Two requests to the same URL that differ only in cacheKey get separate entries.
        return this.requestUrl + " " + this.cacheKey;
    }

    public void saveResult(ApiResponse apiResponse) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiResponse, "data");
        // Stores only the data field with the current time; createNetworkCall later rebuilds the
        // response from that data and restores the time as cacheTime.
        HttpCache.DEFAULT.put(cacheId(), System.currentTimeMillis(), apiResponse.data);
    }
}
