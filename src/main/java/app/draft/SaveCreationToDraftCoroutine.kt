/*
 * Turns the in-creation draft into a stored VideoDraftEntity, first writing the optional cover
 * bitmap to a millisecond-named webp in the cover directory. The clips, duet data and shot type
 * are packed into intent data. Only after a successful save does it clear the in-creation draft,
 * show the toast and post the event on the main thread, and report the save with the session's
 * draft count.
 */
package app.draft

import android.graphics.Bitmap
import app.image.loader.VideoTimelineUtils
import app.session.SessionManager
import base.util.BitmapUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.video.draft.data.InCreationDraftData
import com.alnevia.video.upload.base.BaseIntentData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存当前创作内容到草稿箱
 */
suspend fun saveCreationToDraft(coverBitmap: Bitmap?, inCreationDraftData: InCreationDraftData) {
    AppMethodBeat.i(42766)
    var videoCoverPath: String? = null
    if (coverBitmap != null) {
        val coverFile = File(VideoDraftManager.getCoverDir(), "${System.currentTimeMillis()}.webp")
        BitmapUtils.saveBitmap(coverFile.absolutePath, coverBitmap)
        videoCoverPath = coverFile.absolutePath
    }
    val recordType = inCreationDraftData.recordType
    AppMethodBeat.i(42868)
    // Record type 1 keeps shot type 1, record type 2 becomes 3, everything else 2
    val sourceType = when (recordType) {
        1 -> 1
        2 -> 3
        else -> 2
    }
    AppMethodBeat.o(42868)
    val intentData = BaseIntentData.CREATOR.newDefault()
    intentData.mVideoList = inCreationDraftData.list
    intentData.mDuetData = inCreationDraftData.duetData
    intentData.mValnoLio = inCreationDraftData.valnoLio
    intentData.mShotType = sourceType
    val draftEntity = VideoDraftEntity()
    // The cover file path, not a text title, goes into title; it stays null when no bitmap was
    // given.
    draftEntity.title = videoCoverPath
    draftEntity.setIntentData(intentData)
    // videoType 0 marks a shot draft (type 1), which the report below labels "shoot"; any other
    // value is stored as 0 and reported as "upload".
    draftEntity.type = if (inCreationDraftData.videoType == 0) 1 else 0
    draftEntity.sourceType = sourceType
    draftEntity.extra = SessionManager.SessionHolder.INSTANCE.getSessionId()
    draftEntity.flags = if (VideoTimelineUtils.shouldUploadOriginal()) 1 else 0
    val draftId: Long? = VideoDraftManager.saveToDraft(draftEntity, false)
    // A null id means the save failed, so the in-creation draft is kept and nothing is reported.
    if (draftId == null) {
        AppMethodBeat.o(42766)
        return
    }
    InCreationDraftManager.clear(false)
    withContext(Dispatchers.Main) { saveDraftCallback() }
    val reportDraftSource = if (draftEntity.type == 1) "shoot" else "upload"
    val extra = draftEntity.extra
    val draftList = if (extra != null) {
        VideoDraftManager.getCountByUserId(extra, null)
    } else {
        null
    }
    // Without a session id, or with a null count, the reported count falls back to 0.
    val count = draftList ?: 0
    DraftReport.reportDraftSave("creation", reportDraftSource, "new", count)
    AppMethodBeat.o(42766)
}
