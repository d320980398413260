package com.alnevia.video.storage

import com.google.gson.Gson
import com.minezo.player.video.scan.VideoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The unfinished recording of the record screen: its segments, kept as JSON next to the segment
 * files so a later session can restore them. Segment files themselves are never deleted here.
 */
object RecordDraftStore {
    private const val FILE_NAME = "record_draft.json"

    private fun draftFile(): File = File(DraftFileUtils.getRecordDir(), FILE_NAME)

    suspend fun saveRecordDraft(list: List<VideoInfo>) = withContext(Dispatchers.IO) {
        draftFile().writeText(Gson().toJson(list))
    }

    /** With deleteFile the stored draft file is removed; otherwise it is emptied. */
    suspend fun deleteRecordDraft(deleteFile: Boolean) = withContext(Dispatchers.IO) {
        val file = draftFile()
        if (deleteFile) {
            file.delete()
        } else if (file.exists()) {
            file.writeText("[]")
        }
    }
}
