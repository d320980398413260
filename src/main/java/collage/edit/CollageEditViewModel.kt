/*
 * Makes a separate copy of a list of collage crop items so the edit screen can keep a snapshot of
 * them. backupData rebuilds each item field by field, builds a new CollageVideoInfo from its video
 * info, and appends the copies to backupItems. The copy loop is passed to
 * CoroutineUtils.withContext with the background dispatcher. dataBackedUp is set only after that
 * call returns, so readers should check the flag before relying on backupItems.
 */
package collage.edit

import androidx.lifecycle.ViewModel
import app.trace.util.TracedHelpers
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageCutData
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo
import u.a.d1
import app.coroutine.AppDispatchers

class CollageEditViewModel : ViewModel() {
    /**
     * Receives the copies and is never cleared here, so each backupData call appends after any
     * earlier entries.
     */
    val backupItems = TracedHelpers.newTracedArrayList<VideoGarviRoParser.Item>(45425);
    var dataBackedUp = false
    var scope: d1? = null

    init {
        AppMethodBeat.o(45425)
    }

    suspend fun backupData(cropItems: List<VideoGarviRoParser.Item>) {
        AppMethodBeat.i(45437)
        AppMethodBeat.i(45454)
        AppMethodBeat.i(45444)
        CoroutineUtils.withContext(AppDispatchers.background()) {
            AppMethodBeat.i(45438)
            // Building new objects instead of storing the caller's items means that later
            // assignments to fields of the original items do not reach these copies.
            cropItems.forEach { item ->
                val newItem = VideoGarviRoParser.Item()
                newItem.id = item.id
                newItem.index = item.index
                newItem.type = item.type
                newItem.path = item.path
                newItem.x = item.x
                newItem.y = item.y
                newItem.width = item.width
                newItem.height = item.height
                newItem.rotation = item.rotation

                val videoInfo = item.videoInfo
                // An item without video info keeps whatever videoInfo a fresh Item() has.
                if (videoInfo != null) {
                    // A null cutData is stored as cutTime 0L, so videoInfo.cutData == null yields
                    // CollageCutData(0L) rather than null.
                    val newVideoInfo = CollageVideoInfo(
                            width = videoInfo.width,
                            height = videoInfo.height,
                            duration = videoInfo.duration,
                            left = videoInfo.left,
                            top = videoInfo.top,
                            right = videoInfo.right,
                            bottom = videoInfo.bottom,
                            topRotation = videoInfo.topRotation,
                            translationXRotation = videoInfo.translationXRotation,
                            translationYRotation = videoInfo.translationYRotation,
                            explodePower = videoInfo.explodePower,
                            scale = videoInfo.scale,
                            cutData = CollageCutData(videoInfo.cutData?.cutTime ?: 0L)
                    )
                    newItem.videoInfo = newVideoInfo
                }
                backupItems.add(newItem)
            }
            AppMethodBeat.o(45438)
        }
        AppMethodBeat.o(45444)
        AppMethodBeat.o(45454)
        dataBackedUp = true
        AppMethodBeat.o(45437)

    }
}
