/*
 * Moves up to appendSize queued backup videos from the manager's videoQueue into one batch and
 * hands that batch to the manager's callback on the main dispatcher. Before being batched, each
 * entry's item is tagged "backup", given the entry's playUrl and stored in videoMap under its
 * docId.
 */
package app.video.backup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem

import miui.common.log.LogRecorder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppendBackupVideo(
    private val appendSize: Int,
    private val manager: BackupVideoManager,
) {
    suspend fun run() {
        AppMethodBeat.i(41032)
        val appendList = ArrayList<BaseFlowItem>()
        for (i in 0 until appendSize) {
            // Polling stops early once the queue is empty, so fewer than appendSize items may be
            // appended. An entry whose item is null is still consumed but skipped.
            val face = manager.videoQueue.poll() ?: break
            face.item?.apply {
                LogRecorder.d(3, "BackupVideoManager", "appendBackupVideo, i: $i, docId: $docId")
                feedType = "backup"
                playUrl = face.playUrl
                appendList.add(this)
                manager.videoMap[docId] = face
            }
        }
        // An empty batch sends no callback.
        if (appendList.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                AppendNotifier(manager, appendList).run()
            }
        }
        AppMethodBeat.o(41032)
    }

    private class AppendNotifier(
        private val manager: BackupVideoManager,
        private val appendList: List<BaseFlowItem>,
    ) {
        suspend fun run() {
            AppMethodBeat.i(40977)
            manager.mCallback.onItemsUpdated(
                manager.isPending,
                appendList
            )
            AppMethodBeat.o(40977)
        }
    }
}
