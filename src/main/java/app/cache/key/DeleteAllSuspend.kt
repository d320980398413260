/*
 * Removes the holder's entry, addressed by HttpCache.hashKey of its key, under the holder's mutex
 * so it cannot interleave with addCache or readCache using that holder.
 */
package app.cache.key

import datasource.HttpCacheDataSource
import app.network.request.HttpDiskCache as HttpCache
import kotlinx.coroutines.sync.withLock

/**
 * 删除缓存
 * @param cacheKeyHolder 缓存key
 */
internal suspend fun deleteAll(cacheKeyHolder: HttpCacheDataSource) {
    val cacheKey = cacheKeyHolder.cacheKey
    val mutex = cacheKeyHolder.lock
    // 加锁, 以后只有一个线程能够可以访问共享数据
    mutex.withLock {
        HttpCache.instance.cache.remove(HttpCache.hashKey(cacheKey))
    }
}
