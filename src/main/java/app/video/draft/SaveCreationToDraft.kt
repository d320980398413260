/*
 * Turns the in-progress creation into a saved video draft: an optional cover is written as WebP,
 * the record type picks the shot state, and the draft is stored. Only a successful save clears the
 * in-progress creation, shows a toast on the main thread and reports the save with the user's
 * draft count.
 */
package app.video.draft

import android.graphics.Bitmap
import app.account.AccountManager2
import app.image.loader.VideoTimelineUtils
import app.util.CoroutineUtils
import app.draft.VideoDraftManager
import app.draft.InCreationDraftManager
import app.draft.DraftReport
import app.util2.CommonUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.video.draft.data.InCreationDraftData
import com.alnevia.video.upload.base.BaseIntentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.core.event.EventBus
import java.io.File

suspend fun saveCreationToDraft(bitmap: Bitmap?, data: InCreationDraftData) {
    AppMethodBeat.i(33831)
    // Cover path stays null without a bitmap; files are named by the current time in milliseconds.
    val coverPath = bitmap?.let {
        val cacheDir = VideoDraftManager.getDraftCoverDir()
        val coverFile = File(cacheDir, "${System.currentTimeMillis()}.webp")
        CommonUtils.saveBitmapAsWebp(coverFile.absolutePath, it)
        coverFile.absolutePath
    }
    // Example: recordType 2 gives 3, 1 gives 1, any other value gives 2; the result is both the
    // shot type and the draft state.
    val state = when (data.recordType) {
        2 -> 3
        1 -> 1
        else -> 2
    }
    val intentData = BaseIntentData.CREATOR.createEmpty().apply {
        mVideoList = data.list
        mDuetData = data.duetData
        mValnoLio = data.valnoLio
        mShotType = state
    }
    val draft = VideoDraftEntity().apply {
        this.coverPath = coverPath
        this.setIntentData(intentData)
        // Any nonzero videoType gives 0; only 0 gives 1, which the report below names shoot.
        this.sourceType = if (data.videoType != 0) {
            0
        } else {
            1
        }
        this.state = state
        remark = AccountManager2.getInstance().userId
        version = if (VideoTimelineUtils.shouldUploadOriginal()) 1 else 0
    }
    val uid = VideoDraftManager.saveToDraft(draft, false)
    // A null uid means nothing was saved: the creation is kept and no toast or report follows.
    if (uid == null) {
        AppMethodBeat.o(33831)
        return
    } else {
        InCreationDraftManager.clear(false)
    }
    withContext(Dispatchers.Main) {
        saveDraftSuccess()
    }
    val from = if (draft.sourceType == 1) {
        "shoot"
    } else {
        "upload"
    }
    val remark = draft.remark
    if (remark != null) {
        val count = VideoDraftManager.getCountByUserId(remark, null)
        DraftReport.reportDraftSave("creation", from, "new", count)
    } else {
        DraftReport.reportDraftSave("creation", from, "new", 0)
    }
    AppMethodBeat.o(33831)
}

fun saveDraftSuccess() {
    AppMethodBeat.i(33996)
    CoroutineUtils.showToast(com.alnevia.NewsApplication.getAppContext().getString(R.string.draft_saved), android.widget.Toast.LENGTH_LONG)
    EventBus.getDefault().with<Any>("draft_save").post()
    AppMethodBeat.o(33996)
}
