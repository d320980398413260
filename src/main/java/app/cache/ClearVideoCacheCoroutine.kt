/*
 * Deletes each DCIM cache directory that CacheManager lists, one at a time.
 */
package app.cache

import common.io.FileUtils
import java.io.File

/**
 * 清空视频缓存
 */
fun clearVideoCacheCoroutine() {
    val dirs: List<File> = CacheManager.getDcimCacheDirs()
    for (file in dirs) {
        FileUtils.deleteFile(file)
    }
}
