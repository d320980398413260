package app.util

import com.alnevia.NewsApplication

/**
 * The app's cache size in megabytes (two decimals): the internal and the external cache
 * directories together. Walks the directories, so call it off the main thread.
 */
fun getCacheSize(): Double {
    val context = NewsApplication.getAppContext()
    val bytes = DeviceStorageInfo.getDirectorySize(context.cacheDir) +
        DeviceStorageInfo.getDirectorySize(context.externalCacheDir)
    return DeviceStorageInfo.bytesToMb(bytes)
}
