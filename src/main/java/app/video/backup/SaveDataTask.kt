/*
 * Turns a feed item into a BackupVideo record that holds the item, its JSON and its local file
 * path, then inserts the record into the database. When alreadyAppend is false, the record is also
 * added to the manager's in-memory video queue. Any exception is logged and yields null instead of
 * a record.
 */
package app.video.backup

import app.util4.JsonUtils
import app.official.message.BackupVideo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder

internal class SaveDataTask(
    private val item: ZalsaViaItem,
    private val filePath: String,
    private val alreadyAppend: Boolean,
    private val manager: BackupVideoManager
) {
    suspend fun save(): BackupVideo? {
        AppMethodBeat.i(41109)
        return try {
            val rerankData = item.rerankData
            // The related-video lists are cleared on the caller's own item, not a copy, so the
            // stored JSON leaves them out.
            if (rerankData != null) {
                rerankData.negativeRelatedVideos?.clear()
                rerankData.negativeRelatedItems?.clear()
                rerankData.relatedVideos?.clear()
                rerankData.relatedItems?.clear()
            }
            BackupVideo().also {
                it.docId = item.docId
                // Serialised after the clearing above, so the JSON matches the trimmed item.
                it.videoDataJson = JsonUtils.toJson(item)
                it.item = item
                it.filePath = filePath
                // The queue add comes before the database insert.
                if (!alreadyAppend) {
                    manager.videoQueue.add(it)
                }
                manager.getBackupVideoDao().insert(it)
                LogRecorder.d(
                    3, "BackupVideoManager",
                    "saveData success, alreadyAppend: " + alreadyAppend + ", cacheSize: " + manager.videoQueue.size
                )
            }
        } catch (e: Exception) {
            LogRecorder.e(6, "BackupVideoManager", "saveData fail", e)
            null
        }.also {
            // Runs on both the success path and the failure path, closing the trace begun on
            // entry.
            AppMethodBeat.o(41109)
        }
    }
}
