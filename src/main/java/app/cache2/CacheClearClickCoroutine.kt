/*
 * Confirms a cache clear for one type: the activity clears that type, refreshes its shown size and
 * status, and only then is the confirm click reported.
 */
package app.cache2

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.cache.CacheManagerActivity

/**
 * 缓存管理页的缓存清理点击事件
 */
class CacheClearClickCoroutine(val activity: CacheManagerActivity, val type: String) {
    suspend operator fun invoke() {
        AppMethodBeat.i(44943)
        activity.clearCacheByType(type)
        activity.refreshSizeAndStatus()
        StorageReporter.INSTANCE.reportStoragePopupClick(type, "confirm")

        AppMethodBeat.o(44943)
    }
}
