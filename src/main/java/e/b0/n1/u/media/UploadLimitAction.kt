/*
 * Callback that, on invoke, zeroes the draft's width and height, saves the draft, logs an
 * analytics event and posts the finish tag that closes the editing activity.
 */
package e.b0.n1.u.media

import androidx.lifecycle.lifecycleScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.video.upload.base.BaseVideoEditingActivity
import app.bus.EventBus
import app.bus.TaggedValue
import kotlinx.coroutines.launch
import shared.common.core.base.util.EventAnalyticsUtil

class UploadLimitAction(
    private val activity: BaseVideoEditingActivity,
    private val draftEntity: VideoDraftEntity
) : kotlin.Function0<Unit> {

    override fun invoke() {
        AppMethodBeat.i(46520)
        // invoke returns at once, and the steps run in order inside a coroutine that ends with the
        // activity's lifecycle.
        activity.lifecycleScope.launch {
            draftEntity.width = 0
            draftEntity.height = 0
            activity.saveDraft(draftEntity)
            EventAnalyticsUtil.trackEvent("Videos", "ssss_popular")
            // This is posted only after saveDraft has returned.
            EventBus.getInstance().post(TaggedValue("rx_video_edit_finish"))
        }
        AppMethodBeat.o(46520)
    }
}
