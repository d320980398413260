/*
 * Measures what ClearVideoCacheCoroutine deletes. It adds up each DCIM directory's byte size, logs
 * the total and returns it in megabytes.
 */
package app.cache2

import app.util.DeviceStorageInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

suspend fun GetVideoCacheSizeCoroutine(): Double {
    AppMethodBeat.i(44945)
    var videoCacheSize = 0L
    CacheCleaner.dcimDirs.forEach {
        videoCacheSize += DeviceStorageInfo.getDirectorySize(it)
    }
    LogRecorder.d(3, "ZiliCacheManager", "videoCacheSize:$videoCacheSize")
    AppMethodBeat.o(44945)
    return DeviceStorageInfo.bytesToMb(videoCacheSize)
}
