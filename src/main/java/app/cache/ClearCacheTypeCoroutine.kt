/*
 * Clears one kind of cache picked by type, then refreshes the screen's sizes and logs a confirm
 * click. An unmatched type clears nothing but still refreshes and logs, and data runs the clear
 * command without suspending.
 */
package app.cache

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.cache.CacheManagerActivity

/**
 * 清理缓存
 *
 * @param type 缓存类型
 */
suspend fun CacheManagerActivity.clearCache(type: String) {
    AppMethodBeat.i(53978)
    AppMethodBeat.i(54017)
    when (type) {
        "cache" -> {
            CacheCleaner.clearOtherCache()
        }
        "video" -> {
            CacheCleaner.clearVideoCache()
        }
        "material" -> {
            CacheCleaner.clearEffectCache()
        }
        "data" -> {
            CacheCleaner.clearData()
        }
    }
    AppMethodBeat.o(54017)
    refreshSizeAndStatus()
    CacheTracker.trackClickStoragePopup(type, "confirm")
    AppMethodBeat.o(53978)
}
