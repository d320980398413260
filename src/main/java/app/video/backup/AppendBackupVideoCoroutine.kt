/*
 * Takes up to appendSize holders off the manager's pending queue, tags each usable item as a
 * backup entry played from its holder's source, maps it by docId, and delivers the batch to the
 * callback on the main thread.
 */
package app.video.backup

import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

class AppendBackupVideoCoroutine(
    private val manager: BackupVideoManager,
    private val appendSize: Int
) {

    suspend fun run() {
        val appendList = ArrayList<ZalsaViaItem>()
        for (i in 0 until appendSize) {
            // Stops early once the queue is empty, so fewer than appendSize items may be sent.
            val zalsaViaHolder = manager.pendingQueue.poll() ?: break
            // A holder whose item is null is still consumed from the queue but is neither mapped
            // nor delivered.
            zalsaViaHolder.getZalsaViaItem()?.let {
                LogRecorder.d(3, "BackupVideoManager", "appendBackupVideo, i: $i, docId: ${it.docId}")
                it.feedType = "backup"
                it.playUrl = zalsaViaHolder.source
                appendList.add(it)
                manager.docMap[it.docId] = zalsaViaHolder
            }
        }
        if (appendList.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                manager.callback.onBackupLoaded(manager.isPull, appendList)
            }
        }
    }
}
