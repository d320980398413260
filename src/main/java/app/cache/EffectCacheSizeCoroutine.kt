/*
 * Sums the folder sizes of every video-effect cache directory from CacheManager, logs the byte
 * total, and returns it converted to megabytes.
 */
package app.cache

import app.util.StorageUtils
import miui.common.log.LogRecorder
import java.io.File

/**
 * 特效缓存大小
 */
fun effectCacheSizeCoroutine(): Double {
    var size = 0L
    val dirs: MutableList<File> = CacheManager.getVideoEffectDirs()
    for (file in dirs) {
        size += StorageUtils.getFolderSize(file)
    }
    LogRecorder.d(3, "ZiliCacheManager", "effect cache:$size")
    return StorageUtils.bytesToMegabytes(size)
}
