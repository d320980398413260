/*
 * Reads the holder's cached entry under its mutex, parses it into an ApiResponse and attaches the
 * entry's timestamp as cacheTime.
 */
package app.cache.key

import datasource.HttpCacheDataSource
import app.cache.error.EmptyCacheException
import app.network.request.HttpDiskCache as HttpCache
import app.model.ApiResponse
import kotlinx.coroutines.sync.withLock

/**
 * 获取缓存
 * @param cacheKeyHolder 缓存key
 */
internal suspend fun readCache(cacheKeyHolder: HttpCacheDataSource): ApiResponse {
    val cacheKey = cacheKeyHolder.cacheKey
    val mutex = cacheKeyHolder.lock
    // Only the lookup is locked; JSON parsing runs after the mutex is released.
    val cacheEntity = mutex.withLock {
        // 加锁, 以后只有一个线程能够可以访问共享数据
        HttpCache.instance[cacheKey] ?: throw EmptyCacheException()
    }
    val apiResponse = ApiResponse.fromJson(cacheEntity.data)
    // A missing entry and data that fromJson cannot parse both end as EmptyCacheException.
    if (null == apiResponse) {
        throw EmptyCacheException()
    } else {
        apiResponse.cacheTime = cacheEntity.timestamp
        return apiResponse
    }
}
