/*
 * Clears Glide's disk cache for the application context, then deletes each picture cache directory
 * that CacheManager lists.
 */
package app.cache

import com.bumptech.glide.Glide
import com.alnevia.NewsApplication
import common.io.FileUtils
import java.io.File

/**
 * 清空其他缓存(glide缓存等)
 */
fun clearOtherCacheCoroutine() {
    Glide.get(NewsApplication.contextHolder.getContext()).clearDiskCache() // 清空磁盘缓存，须在后台线程调用
    val dirs: List<File> = CacheManager.getPictureCacheDirs()
    for (file in dirs) {
        FileUtils.deleteFile(file)
    }
}
