/*
 * Acts on an in-creation draft when its dialog is dismissed, choosing the path from a shared
 * boolean flag. When the flag is true, the draft's clip list goes either back to recording or on
 * to the preview editor. When it is false, the cover and draft are saved on the app-wide coroutine
 * scope. Either way, the choice is then reported for the feed window.
 */
package app.draft

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.common.DeepLinkRouter
import app.coroutine.AppDispatchers
import app.ui.listener.DismissListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.draft.data.InCreationDraftData
import com.alnevia.video.draft.data.RecordVideoData
import com.alnevia.video.upload.base.BaseIntentData
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.jvm.internal.Ref

public class DraftDismissListener(private val confirmed: Ref.BooleanRef, private val activity: FragmentActivity, private val draftData: InCreationDraftData, draftPath: String, private val coverBitmap: Bitmap?) : DismissListener {
    override fun onDismiss() {
        AppMethodBeat.i(42779)
        if (confirmed.element) {
            AppMethodBeat.i(42853)
            val list = draftData.list
            // With a null or empty clip list nothing is opened, but the confirm click is still
            // reported.
            if (!list.isNullOrEmpty()) {
                // Only page 0 with record type 0 or 2 returns to the recorder; record type 1 or
                // any later page opens the preview.
                if (draftData.lastPage == 0 && (draftData.recordType == 0 || draftData.recordType == 2)) {
                    val data = RecordVideoData()
                    data.videoList = draftData.list
                    data.duetData = draftData.duetData
                    data.valnoLio = draftData.valnoLio
                    app.download.task.AppUtils.startTeltaLioRecord(activity, data)
                } else {
                    val data = BaseIntentData.CREATOR.createEmpty()
                    // Copies the clips into a new ArrayList rather than passing the draft's own
                    // list.
                    data.mVideoList = ArrayList(list)
                    data.mDuetData = draftData.duetData
                    data.mValnoLio = draftData.valnoLio
                    // Video type 0 gives 1 and any other value gives 0; for example, videoType 3
                    // gives 0.
                    val isFirstVideoType = if (draftData.videoType == 0) 1 else 0
                    // Map the draft's record type to the editor's shot type
                    val shotType = when (draftData.recordType) {
                        // Unknown record types fall back to 2, the same as type 0.
                        0 -> 2
                        1 -> 1
                        2 -> 3
                        else -> 2
                    }
                    data.mShotType = shotType
                    app.download.task.AppUtils.navigateToTeltaLioPreview(data, 1, true, 1, isFirstVideoType, 0L)
                }
            }
            AppMethodBeat.o(42853)
            DraftReport.reportClickDraftWindow("feed_window", "confirm")
        } else {
            AppMethodBeat.i(42855)
            // The save is launched, not awaited, so the cancel report can go out before saving
            // finishes.
            AppDispatchers.appScope.launch { app.video.draft.saveCreationToDraft(coverBitmap, draftData) }
            AppMethodBeat.o(42855)
            DraftReport.reportClickDraftWindow("feed_window", "cancel")
        }
        AppMethodBeat.o(42779)
    }
}
