/*
 * Takes one entry off the manager's pendingQueue, makes it playable through appendItem, and keeps
 * going while entries remain. The pair's first value is the item and its second is a Boolean
 * passed on to appendItem. Non-preset items are first downloaded on the IO dispatcher and appended
 * with the local file path. Preset items are appended with their own playUrl. selectedItem marks
 * the item in progress and is cleared afterwards.
 */
package app.video.backup

import com.tencent.matrix.trace.core.AppMethodBeat

import app.norteria.PresetVideoManager
import app.coroutine.AppDispatchers as DispatcherProvider

import miui.common.log.LogRecorder

import kotlinx.coroutines.withContext

internal class CacheNextVideo(private val manager: BackupVideoManager) {

    suspend fun run() {
        AppMethodBeat.i(41108)
        val cacheItem = manager.pendingQueue.poll()
        if (cacheItem == null) {
            AppMethodBeat.o(41108)
            return
        }
        val docId = cacheItem.first.docId

        manager.selectedItem = cacheItem.first

        val isPreset = PresetVideoManager.PresetHelper.isPreset(cacheItem.first)
        LogRecorder.d(3, "BackupVideoManager", "cacheNext, docId: $docId, isPreset: $isPreset, alreadyAppend: ${cacheItem.second}")
        if (!isPreset) {
            val file = withContext(DispatcherProvider.io()) {
                DownloadVideo(cacheItem.first, manager).run()
            }
            // A failed download returns null, so the item is dropped without being appended.
            if (file != null) {
                manager.appendItem(cacheItem.first, file.absolutePath, cacheItem.second)
            }
        } else {
            val face = manager.appendItem(cacheItem.first, cacheItem.first.playUrl, cacheItem.second)
            // Only the preset branch stores the result in videoMap, and only when the pair's flag
            // is true.
            if (face != null && cacheItem.second) {
                manager.videoMap[docId] = face
            }
        }

        manager.selectedItem = null

        // flushCache is called only while entries are still queued, so an empty queue ends the
        // chain.
        if (manager.pendingQueue.size > 0) {
            manager.flushCache()
        }
        AppMethodBeat.o(41108)
    }
}
