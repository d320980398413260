/*
 * Converts a raw response string into an ApiResponse inside an Rx map step. A response with a
 * positive server time updates the shared TimeSync clock. If the client allows it, that response
 * body is also stored in HttpDiskCache under the client's suffixed URL. The client's interceptors
 * then run, and the first one that handles the response completes the observer early.
 */
package app.network.request;

import android.os.SystemClock;

import app.model.ApiResponse;
import app.trace.util.TracedHelpers;
import app.trace3.TimeSync;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a raw response body to an ApiResponse. It records server time, may cache the body, then
 * runs the interceptors.
 */
public final class RequestResultMapper implements Function {
    public final RemoteRequest client;
    public final String url;
    public final Observer observer;

    public RequestResultMapper(RemoteRequest client, String url, Observer observer) {
        this.client = client;
        this.url = url;
        this.observer = observer;
    }

    @Override
    public final Object apply(Object o) {
        RemoteRequest client = this.client;
        String url = this.url;
        Observer observer = this.observer;
        ApiResponse response;
        String body = (String) o;
        AppMethodBeat.i(29991);
        Intrinsics.checkNotNullParameter(client, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        Intrinsics.checkNotNullParameter(body, "s");
        response = client.parseResponse(body);
        if (response == null) {
            // A null parse result is thrown, so the stream ends with an error instead of emitting
            // null.
            throw TracedHelpers.newIllegalStateWithMessage("Url encryptor is null", 29991);
        }
        if (response.serverTime > 0) {
            AppMethodBeat.i(29732);
            TimeSync.serverTime = response.serverTime;
            // Recording elapsed realtime next to the server time lets TimeSync.currentTime advance
            // the server clock by the time passed since this response.
            TimeSync.syncElapsed = SystemClock.elapsedRealtime();
            AppMethodBeat.o(29732);
            // 只有带服务器时间的响应才写入缓存
            if (client.writeCache) {
                AppMethodBeat.i(29704);
                HttpDiskCache.instance.put(client.appendUrlSuffix(url), System.currentTimeMillis(), body + "");
                AppMethodBeat.o(29704);
            }
        }
        AppMethodBeat.i(29984);
        List<ResponseInterceptor> list = client.interceptors;
        if (list != null) {
            int i = list.size();
            // Interceptors run from the last in the list to the first. The loop stops at the first
            // one returning true; if none does, the response is returned normally.
            do {
                if (--i < 0) {
                    AppMethodBeat.o(29984);
                    AppMethodBeat.o(29991);
                    return response;
                }
            } while (!list.get(i).handle(client, response));
            // The observer is a SafeObserver, so the response returned after onComplete is dropped.
            observer.onComplete();
            AppMethodBeat.o(29984);
            AppMethodBeat.o(29991);
            return response;
        }
        AppMethodBeat.o(29984);
        AppMethodBeat.o(29991);
        return response;
    }
}
