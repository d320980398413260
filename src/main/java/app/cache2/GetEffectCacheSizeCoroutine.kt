/*
 * Adds up the byte sizes of the video effect directories from CacheCleaner, logs the raw total and
 * returns it in megabytes.
 */
package app.cache2

import app.util.DeviceStorageInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

suspend fun GetEffectCacheSizeCoroutine(): Double {
    AppMethodBeat.i(44998)
    var cacheSize = 0L
    CacheCleaner.videoEffectDirs.forEach {
        cacheSize += DeviceStorageInfo.getDirectorySize(it)
    }
    LogRecorder.d(3, "ZiliCacheManager", "effect cache:$cacheSize")
    AppMethodBeat.o(44998)
    return DeviceStorageInfo.bytesToMb(cacheSize)
}
