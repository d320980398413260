/*
 * Stores a response's data in the HttpDiskCache instance under the holder's key, stamped with the
 * current time in milliseconds, while holding that holder's mutex.
 */
package app.cache.key

import datasource.HttpCacheDataSource
import app.network.request.HttpDiskCache as HttpCache
import app.model.ApiResponse
import kotlinx.coroutines.sync.withLock

/**
 * 存储缓存
 * @param cacheKeyHolder 缓存key
 * @param apiResponse 响应数据
 */
internal suspend fun addCache(
    cacheKeyHolder: HttpCacheDataSource,
    apiResponse: ApiResponse
) {
    val cacheKey = cacheKeyHolder.cacheKey
    val mutex = cacheKeyHolder.lock
    // 加锁, 以后只有一个线程能够可以访问共享数据
    mutex.withLock {
        HttpCache.instance.put(cacheKey, System.currentTimeMillis(), apiResponse.data)
    }
}
