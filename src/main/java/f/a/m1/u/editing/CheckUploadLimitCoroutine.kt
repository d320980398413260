/*
 * Saves the action's draft entity with width and height reset to 0, navigates to a home tab
 * channel, and then posts rx_video_edit_finish on RxBus.
 */
package f.a.m1.u.editing

import com.tencent.matrix.trace.core.AppMethodBeat
import app.cache3.EventMessage
import app.cache3.RxBus
import helper.navigation.AppUtils

class CheckUploadLimitCoroutine(private val action: DraftSaveAction) {
    suspend fun run() {
        AppMethodBeat.i(37613)
        val entity = action.draftEntity
        entity.width = 0
        entity.height = 0
        val activity = action.activity
        activity.saveDraft(entity)
        AppUtils.navigateToNewHomeTabChannel("Videos", "ssss_popular")
        RxBus.getInstance().post(EventMessage("rx_video_edit_finish"))
        AppMethodBeat.o(37613)
    }
}
