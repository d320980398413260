/*
 * Adds Glide's cache size for the application context to the folder sizes of the picture cache
 * directories, logs both byte counts separately, and returns their sum in megabytes.
 */
package app.cache

import app.util.StorageUtils
import com.alnevia.NewsApplication
import miui.common.log.LogRecorder
import java.io.File

/**
 * 其他缓存大小(glide缓存等)
 */
fun otherCacheSizeCoroutine(): Double {
    val glideCache: Long = StorageUtils.getGlideCacheSize(NewsApplication.contextHolder.getContext())
    var otherCache = 0L
    val dirs: MutableList<File> = CacheManager.getPictureCacheDirs()
    for (file in dirs) {
        otherCache += StorageUtils.getFolderSize(file)
    }
    LogRecorder.d(3, "ZiliCacheManager", "glideCache:" + glideCache + ", otherCache:" + otherCache)
    return StorageUtils.bytesToMegabytes(glideCache + otherCache)
}
