package app.network.request;

import android.text.TextUtils;

import app.model.ApiResponse;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a disk cache entry into an ApiResponse stamped with the time it was cached.
 */
public final class CacheEntryMapper implements Function {
    public final RemoteRequest client;
    public final Observer observer;

    public CacheEntryMapper(RemoteRequest client, Observer observer) {
        this.client = client;
        this.observer = observer;
    }

    @Override
    public final Object apply(Object o) {
        ApiResponse response;
        RemoteRequest client = this.client;
        Observer observer = this.observer;
        HttpDiskCache.CacheMetadata cacheMetadata = (HttpDiskCache.CacheMetadata) o;
        AppMethodBeat.i(29992);
        Intrinsics.checkNotNullParameter(client, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        Intrinsics.checkNotNullParameter(cacheMetadata, "entry");
        // An empty entry, such as HttpDiskCache.EMPTY, gives a blank ApiResponse rather than an
        // error.
        if (TextUtils.isEmpty(cacheMetadata.data)) {
            response = new ApiResponse();
            AppMethodBeat.o(29992);
        } else {
            response = client.parseResponse(cacheMetadata.data);
            if (response != null) {
                response.cacheTime = cacheMetadata.timestamp;
            } else {
                // A parse failure is thrown, so the stream ends with a single error.
                AppMethodBeat.o(29992);
                throw new IllegalStateException("cache response is null");
            }
            AppMethodBeat.o(29992);
        }
        return response;
    }
}
