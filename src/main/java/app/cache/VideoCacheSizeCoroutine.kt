/*
 * Sums the folder sizes of every DCIM cache directory from CacheManager, logs the byte total, and
 * returns it as megabytes.
 */
package app.cache

import app.util.StorageUtils
import miui.common.log.LogRecorder
import java.io.File

/**
 * 视频缓存大小
 */
fun videoCacheSizeCoroutine(): Double {
    var size = 0L
    val dirs: MutableList<File> = CacheManager.getDcimCacheDirs()
    for (file in dirs) {
        size += StorageUtils.getFolderSize(file)
    }
    LogRecorder.d(3, "ZiliCacheManager", "videoCacheSize:$size")
    return StorageUtils.bytesToMegabytes(size)
}
