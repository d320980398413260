/*
 * Reads a response from the HTTP disk cache under the owner's key, without the network, and stamps
 * it with the cache entry's timestamp.
 */
package app.fetch;

import java.util.concurrent.Callable;

import repository.exception.NetworkRequiredException;
import app.model.ApiResponse;
import app.network.request.HttpDiskCache.CacheMetadata;
import app.network.request.HttpDiskCache;

// 结果直接从缓存读取,不走网络
public final class FetchCallable implements Callable<ApiResponse>
{
    public final CacheableRemoteResource owner;

    @Override
    public final ApiResponse call() throws Exception
    {
        String key = owner.buildKey();

        CacheMetadata data = HttpDiskCache.instance.get(key);
        // A missing entry, or a null parse result below, throws NetworkRequiredException so
        // callers can fall back to a network fetch.
        if (data == null) throw new NetworkRequiredException();

        ApiResponse response = ApiResponse.fromJson(data.data);
        if (response == null) throw new NetworkRequiredException();

        response.cacheTime = data.timestamp;
        return response;
    }

    public FetchCallable(CacheableRemoteResource owner) {
        this.owner = owner;
    }
}
