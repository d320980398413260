/*
 * Measures what ClearOtherCacheCoroutine removes, namely Glide's disk cache plus every media
 * directory. The two byte counts are logged separately.
 */
package app.cache2

import app.util.DeviceStorageInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import miui.common.log.LogRecorder

suspend fun GetOtherCacheSizeCoroutine(): Double {
    AppMethodBeat.i(45008)
    var cacheSize = 0L
    val glideCache = DeviceStorageInfo.getGlideCacheSize(NewsApplication.ApplicationContextHolder.getContext())
    CacheCleaner.mediaDirs.forEach {
        cacheSize += DeviceStorageInfo.getDirectorySize(it)
    }
    LogRecorder.d(3, "ZiliCacheManager", "glideCache:$glideCache, otherCache:$cacheSize")
    AppMethodBeat.o(45008)
    // The byte counts are added before the single megabyte conversion.
    return DeviceStorageInfo.bytesToMb(glideCache + cacheSize)
}
